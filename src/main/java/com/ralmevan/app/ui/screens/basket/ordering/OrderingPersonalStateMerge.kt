package com.ralmevan.app.ui.screens.basket.ordering

/**
 * Reducer that replaces personalDataState and keeps every other field of currentState.
 */
internal class OrderingPersonalStateMerge :
    suspend (OrderingUiState, OrderingPersonalDataState) -> OrderingUiState {
    override suspend fun invoke(
        currentState: OrderingUiState,
        update: OrderingPersonalDataState
    ): OrderingUiState {
        return currentState.copy(personalDataState = update)
    }
}
