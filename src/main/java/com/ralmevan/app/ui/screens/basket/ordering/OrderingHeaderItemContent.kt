/*
 * Draws the ordering list's header from a fixed OrderingUiState; OrderingHeaderItem builds one and
 * invokes it, and it shows PriceBlock for the cart total.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class OrderingHeaderItemContent(
    private val state: OrderingUiState
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        // Renders only the price block, from the cart total in the construction-time state.
        PriceBlock(state = state.cartTotalState)
    }
}
