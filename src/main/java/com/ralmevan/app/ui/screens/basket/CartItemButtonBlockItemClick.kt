/*
 * An item-click handler that ignores the item it receives and does nothing.
 */
package com.ralmevan.app.ui.screens.basket

import com.ralmevan.app.main.api.responses.BucketItem

private object CartItemButtonBlockItemClick : (BucketItem) -> Unit {
    override fun invoke(p1: BucketItem) {}
}
