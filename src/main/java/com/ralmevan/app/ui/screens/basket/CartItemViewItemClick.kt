/*
 * An item-click handler whose invocation has no effect on the given item.
 */
package com.ralmevan.app.ui.screens.basket

import com.ralmevan.app.main.api.responses.BucketItem

private object CartItemViewItemClick : (BucketItem) -> Unit {
    override fun invoke(p1: BucketItem) {}
}
