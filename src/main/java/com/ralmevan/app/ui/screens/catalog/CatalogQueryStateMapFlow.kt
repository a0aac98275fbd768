/*
 * Turns a flow of query strings into CatalogFilterState values by routing each element through
 * CatalogQueryStateMapCollector on every fresh collection.
 */
package com.ralmevan.app.ui.screens.catalog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CatalogQueryStateMapFlow(private val upstream: Flow<String>) : Flow<CatalogFilterState> {
    override suspend fun collect(collector: FlowCollector<CatalogFilterState>) =
        upstream.collect(CatalogQueryStateMapCollector(collector))
}
