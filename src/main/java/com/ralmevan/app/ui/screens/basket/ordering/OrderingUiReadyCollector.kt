/*
 * Passes each OrderingUiState downstream with isOrderReady recomputed by viewModel.isOrderReady
 * from that same state, leaving all other fields untouched.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import kotlinx.coroutines.flow.FlowCollector

internal class OrderingUiReadyCollector(
    private val collector: FlowCollector<OrderingUiState>,
    private val viewModel: OrderingViewModel
) : FlowCollector<OrderingUiState> {
    override suspend fun emit(value: OrderingUiState) {
        collector.emit(
            value.copy(isOrderReady = viewModel.isOrderReady(value))
        )
    }
}
