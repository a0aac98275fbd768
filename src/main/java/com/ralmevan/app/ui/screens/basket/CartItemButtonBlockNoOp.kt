/*
 * A count-change handler that ignores both the item and the flag and does nothing.
 */
package com.ralmevan.app.ui.screens.basket

import com.ralmevan.app.main.api.responses.BucketItem

private object CartItemButtonBlockNoOp : (BucketItem, Boolean) -> Unit {
    override fun invoke(p1: BucketItem, p2: Boolean) {}
}
