package com.ralmevan.app.ui.screens.basket.ordering

import kotlinx.coroutines.flow.FlowCollector

internal class OrderingUiStateCollector(
    private val collector: FlowCollector<OrderingUiState>
) : FlowCollector<OrderingCartTotalState> {
    override suspend fun emit(value: OrderingCartTotalState) {
        // Only cartTotalState is set, so every other field takes its constructor default.
        collector.emit(OrderingUiState(cartTotalState = value))
    }
}
