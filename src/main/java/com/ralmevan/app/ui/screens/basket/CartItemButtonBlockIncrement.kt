/*
 * A zero-argument callback that reports an increase for its fixed item by passing true to
 * changeItemCount.
 */
package com.ralmevan.app.ui.screens.basket

import com.ralmevan.app.main.api.responses.BucketItem

private class CartItemButtonBlockIncrement(
    private val changeItemCount: (BucketItem, Boolean) -> Unit,
    private val item: BucketItem,
) : () -> Unit {
    override fun invoke() {
        changeItemCount(item, true)
    }

}
