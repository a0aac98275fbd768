/*
 * Each collect call collects the wrapped flow again through OrderingViewModelFilterCollector. As a
 * result, downstream collectors only ever receive suggestion results whose data is non-null, and
 * the source flow itself is left untouched.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.core.dadata.models.DaDataSuggestions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OrderingViewModelFilterFlow(
    private val flow: Flow<Resource<DaDataSuggestions?>>,
) : Flow<Resource<DaDataSuggestions?>> {
    override suspend fun collect(collector: FlowCollector<Resource<DaDataSuggestions?>>) {
        flow.collect(
            OrderingViewModelFilterCollector(collector)
        )
    }
}
