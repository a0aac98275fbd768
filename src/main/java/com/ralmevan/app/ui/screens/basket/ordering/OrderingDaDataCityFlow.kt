/*
 * Turns a Resource flow into a DaDataResponse flow. Every collect call starts a new collection of
 * source through a fresh OrderingDaDataCityCollector, and the data arrives in source order.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.core.dadata.models.DaDataResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only non-null data, so downstream may receive fewer items than source emits.
 */
internal class OrderingDaDataCityFlow(
    private val source: Flow<Resource<DaDataResponse>>
) : Flow<DaDataResponse> {
    override suspend fun collect(collector: FlowCollector<DaDataResponse>) {
        source.collect(OrderingDaDataCityCollector(collector))
    }
}
