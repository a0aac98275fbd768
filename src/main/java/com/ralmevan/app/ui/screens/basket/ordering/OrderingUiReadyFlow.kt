/*
 * Cold flow that re-collects source on every collect call and routes each state through
 * OrderingUiReadyCollector, so isOrderReady is refreshed.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OrderingUiReadyFlow(
    private val source: Flow<OrderingUiState>,
    private val viewModel: OrderingViewModel
) : Flow<OrderingUiState> {
    override suspend fun collect(collector: FlowCollector<OrderingUiState>) {
        source.collect(OrderingUiReadyCollector(collector, viewModel))
    }
}
