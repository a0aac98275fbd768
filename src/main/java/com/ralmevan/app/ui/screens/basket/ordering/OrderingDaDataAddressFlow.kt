/*
 * Exposes a Resource flow as a plain DaDataResponse flow by collecting the source through an
 * OrderingDaDataAddressCollector. Nothing runs until collect is called, and each call collects the
 * source anew.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.core.dadata.models.DaDataResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps resources to their data and drops the ones with null data.
 */
internal class OrderingDaDataAddressFlow(
    private val source: Flow<Resource<DaDataResponse>>
) : Flow<DaDataResponse> {
    override suspend fun collect(collector: FlowCollector<DaDataResponse>) {
        source.collect(OrderingDaDataAddressCollector(collector))
    }
}
