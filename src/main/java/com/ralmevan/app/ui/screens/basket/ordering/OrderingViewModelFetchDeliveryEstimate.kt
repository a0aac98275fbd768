/*
 * Turns a chosen address suggestion into a stream of delivery estimates, clearing any previously
 * chosen estimate before emitting.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.dadata.models.DaDataSuggestions
import com.ralmevan.app.core.data.Failure
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.responses.delivery.DeliveryEstimate
import com.ralmevan.app.main.domain.repositories.DeliveryEstimateRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun OrderingViewModel.fetchDeliveryEstimate(collector: FlowCollector<Resource<List<DeliveryEstimate>>?>, value: DaDataSuggestions?) {
    // Reset first so a stale estimate never survives a change of address.
    selectedEstimate.value = null

    collector.emitAll(when {
        // A null address emits a single null, meaning there is no estimate to show.
        value == null -> flowOf(null)
        // An address without a FIAS id cannot be estimated.
        value.data?.fias_id == null -> flowOf(Resource.Error(Failure.default()))
        else -> deliveryEstimate(DeliveryEstimateRepository.Params(value.unrestricted_value, value.data.fias_id))
    })
}
