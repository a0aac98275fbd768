package com.ralmevan.app.ui.screens.basket.ordering

/**
 * Reducer that replaces estimatesState and keeps every other field of currentState.
 */
internal class OrderingEstimatesStateMerge :
    suspend (OrderingUiState, OrderingEstimatesState) -> OrderingUiState {
    override suspend fun invoke(
        currentState: OrderingUiState,
        update: OrderingEstimatesState
    ): OrderingUiState {
        return currentState.copy(estimatesState = update)
    }
}
