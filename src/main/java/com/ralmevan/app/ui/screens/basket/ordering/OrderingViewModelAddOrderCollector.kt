/*
 * Routes each order-placement result into the view model. A successful order with a billing URL
 * raises a payment event, and one without a billing URL raises a completion event.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.responses.Order
import kotlinx.coroutines.flow.FlowCollector
import ru.cylatra.rolf.core.mvvm.Event

internal class OrderingViewModelAddOrderCollector(
    private val viewModel: OrderingViewModel,
) : FlowCollector<Resource<Order>> {
    override suspend fun emit(value: Resource<Order>) {
        if (value is Resource.Success) {
            value.data?.let {
                if (it.billingInfoUrl != null) {
                    viewModel.orderNeedPay.value = Event(it)
                } else {
                    viewModel.orderingComplete.value = Event(it)
                }
            }
        }
        // Runs for every result, including non-success ones, so the ordering state always follows
        // the latest emission.
        viewModel.orderingState.value = viewModel.run { value.toState() }
    }
}
