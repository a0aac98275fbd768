/*
 * Wraps a downstream collector and forwards only results whose data is non-null. Results with null
 * data are dropped without any signal downstream, whatever their Resource kind.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.core.dadata.models.DaDataSuggestions
import kotlinx.coroutines.flow.FlowCollector

internal class OrderingViewModelFilterCollector(
    private val collector: FlowCollector<Resource<DaDataSuggestions?>>,
) : FlowCollector<Resource<DaDataSuggestions?>> {
    override suspend fun emit(value: Resource<DaDataSuggestions?>) {
        if (value.data != null) {
            collector.emit(value)
        }
    }
}
