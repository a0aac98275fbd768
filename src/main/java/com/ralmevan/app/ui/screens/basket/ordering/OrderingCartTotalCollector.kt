/*
 * Turns each upstream triple into one OrderingCartTotalState through viewModel.toState and emits
 * it downstream, giving one output per input.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.responses.delivery.DeliveryEstimate
import kotlinx.coroutines.flow.FlowCollector

internal class OrderingCartTotalCollector(
    private val collector: FlowCollector<OrderingCartTotalState>,
    private val viewModel: OrderingViewModel
) : FlowCollector<Triple<Resource<*>, DeliveryEstimate?, Double?>> {
    override suspend fun emit(
        value: Triple<Resource<*>, DeliveryEstimate?, Double?>
    ) {
        val (cartState, delivery, pickup) = value
        // Emission suspends until the downstream collector accepts the state, so upstream waits on
        // it.
        collector.emit(
            viewModel.toState(cartState, delivery, pickup)
        )
    }
}
