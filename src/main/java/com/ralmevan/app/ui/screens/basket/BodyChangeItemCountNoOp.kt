/*
 * A singleton that accepts a BucketItem and a Boolean and does nothing, matching the two-argument
 * callback type.
 */
package com.ralmevan.app.ui.screens.basket

import com.ralmevan.app.main.api.responses.BucketItem

/**
 * No-op count-change callback; both the item and the flag are ignored.
 */
internal object BodyChangeItemCountNoOp : Function2<BucketItem, Boolean, Unit> {
  override fun invoke(item: BucketItem, value: Boolean) {
  }
}
