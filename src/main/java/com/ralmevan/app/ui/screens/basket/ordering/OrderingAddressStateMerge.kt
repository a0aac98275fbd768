package com.ralmevan.app.ui.screens.basket.ordering

/**
 * Reducer that replaces addressState and keeps every other field of currentState.
 */
internal class OrderingAddressStateMerge :
    suspend (OrderingUiState, OrderingAddressState) -> OrderingUiState {
    override suspend fun invoke(
        currentState: OrderingUiState,
        update: OrderingAddressState
    ): OrderingUiState {
        return currentState.copy(addressState = update)
    }
}
