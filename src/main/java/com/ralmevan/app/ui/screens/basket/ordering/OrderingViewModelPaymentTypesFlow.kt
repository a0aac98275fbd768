/*
 * Wraps an estimate flow so that collecting it runs the payment types collector over each upstream
 * value.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.main.api.responses.delivery.DeliveryEstimate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each delivery estimate to the payment types it offers.
class OrderingViewModelPaymentTypesFlow(
    private val upstream: Flow<DeliveryEstimate?>,
    private val viewModel: OrderingViewModel
): Flow<List<PaymentTypeUi>?> {
    /**
     * Each collect call collects upstream anew with a fresh collector.
     */
    override suspend fun collect(collector: FlowCollector<List<PaymentTypeUi>?>) {
        upstream.collect(OrderingViewModelPaymentTypesCollector(collector, viewModel))
    }
}
