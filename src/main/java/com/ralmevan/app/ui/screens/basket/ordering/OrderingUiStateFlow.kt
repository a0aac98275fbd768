/*
 * Cold flow that turns each cart total state from source into a fresh OrderingUiState via
 * OrderingUiStateCollector, on every collect.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OrderingUiStateFlow(
    private val source: Flow<OrderingCartTotalState>
) : Flow<OrderingUiState> {
    override suspend fun collect(collector: FlowCollector<OrderingUiState>) {
        source.collect(OrderingUiStateCollector(collector))
    }
}
