/*
 * Collector that maps each estimate's payment types to UI models through the view model, drops the
 * current payment selection when it is no longer offered, then passes the list on.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.main.api.responses.PaymentType
import com.ralmevan.app.main.api.responses.delivery.DeliveryEstimate
import kotlinx.coroutines.flow.FlowCollector

class OrderingViewModelPaymentTypesCollector(
    private val collector: FlowCollector<List<PaymentTypeUi>?>,
    private val viewModel: OrderingViewModel
): FlowCollector<DeliveryEstimate?> {
    private val PaymentType.asPaymentTypeUi: PaymentTypeUi?
        get() = viewModel.toPaymentTypeUi(this)

    override suspend fun emit(value: DeliveryEstimate?) {
        // Types the view model cannot map are left out; a null estimate or type list gives null.
        val types = value?.paymentTypes?.mapNotNull { it.asPaymentTypeUi }

        // Drop a selection that the new estimate no longer offers.
        if (viewModel.selectedPaymentType.value != null && types?.contains(viewModel.selectedPaymentType.value) == false)
            // A null list never clears the selection, because the null-safe check yields null, not
            // false.
            viewModel.selectedPaymentType.value = null

        collector.emit(types)
    }
}
