/*
 * Receives Resource values for OrderingDaDataCityFlow and passes each one's data to the wrapped
 * collector; emit returns only after that downstream emit has finished.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.core.dadata.models.DaDataResponse
import kotlinx.coroutines.flow.FlowCollector

internal class OrderingDaDataCityCollector(
    private val collector: FlowCollector<DaDataResponse>
) : FlowCollector<Resource<DaDataResponse>> {
    /**
     * Only data is checked, so any resource holding non-null data passes, whatever else it holds.
     */
    override suspend fun emit(value: Resource<DaDataResponse>) {
        // Resources without data are skipped
        value.data?.let { collector.emit(it) }
    }
}
