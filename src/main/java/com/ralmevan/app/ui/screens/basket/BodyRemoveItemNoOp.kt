/*
 * A singleton item handler that takes one BucketItem and performs no work.
 */
package com.ralmevan.app.ui.screens.basket

import com.ralmevan.app.main.api.responses.BucketItem

/**
 * No-op item callback; the given BucketItem is ignored.
 */
internal object BodyRemoveItemNoOp : Function1<BucketItem, Unit> {
  override fun invoke(it: BucketItem) {
  }
}
