package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.core.dadata.models.DaDataSuggestions
import kotlinx.coroutines.flow.FlowCollector

internal class OrderingViewModelFilterCollector(
    private val collector: FlowCollector<Resource<out DaDataSuggestions>>,
) : FlowCollector<Resource<out DaDataSuggestions>> {
    override suspend fun emit(value: Resource<out DaDataSuggestions>) {
        // Emissions with null data are dropped, so downstream only ever sees a non-null payload.
        if (value.data != null) {
            collector.emit(value)
        }
    }
}
