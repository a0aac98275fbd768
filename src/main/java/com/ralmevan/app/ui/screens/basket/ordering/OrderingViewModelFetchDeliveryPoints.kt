/*
 * Loads pickup points for an address and its delivery estimate, clearing the previous pickup point
 * selection first and emitting null when no point choice is needed.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.responses.delivery.DeliveryEstimate
import com.ralmevan.app.main.api.responses.delivery.PickupPoint
import com.ralmevan.app.core.dadata.models.DaDataSuggestions
import com.ralmevan.app.main.domain.repositories.DeliveryPointsRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun OrderingViewModel.fetchDeliveryPoints(collector: FlowCollector<Resource<List<PickupPoint>>?>, pair: Pair<DaDataSuggestions, DeliveryEstimate?>) {
    val (address, estimate) = pair
    // Cleared before emitting, so a point from an earlier address or estimate cannot stay
    // selected.
    selectedPickupPoint.value = null

    // Pickup points are only loaded when the estimate requires choosing one and names a provider.
    collector.emitAll(when {
        // A null estimate makes the first check true, so a single null is emitted.
        estimate?.requireDeliveryPointSelect != true || estimate.shippingProviderCode == null -> flowOf(null)
        else -> deliveryPoints(DeliveryPointsRepository.Params(address.unrestricted_value, estimate.shippingProviderCode))
    })
}
