/*
 * Cold flow that maps cart, delivery and pickup triples to cart total states; each collect call
 * starts a fresh collection of source and wraps the caller's collector in
 * OrderingCartTotalCollector.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.responses.delivery.DeliveryEstimate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OrderingCartTotalFlow(
    private val source: Flow<Triple<Resource<*>, DeliveryEstimate?, Double?>>,
    private val viewModel: OrderingViewModel
) : Flow<OrderingCartTotalState> {
    override suspend fun collect(collector: FlowCollector<OrderingCartTotalState>) {
        source.collect(OrderingCartTotalCollector(collector, viewModel))
    }
}
