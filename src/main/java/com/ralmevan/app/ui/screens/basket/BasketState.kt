/*
 * Groups the basket screen's item-list state and its clear-cart state, both starting at Initial.
 */
package com.ralmevan.app.ui.screens.basket

data class BasketState(
    val itemsState: BasketItemsState = BasketItemsState.Initial,
    val clearingState: BasketClearingState = BasketClearingState.Initial,
)
