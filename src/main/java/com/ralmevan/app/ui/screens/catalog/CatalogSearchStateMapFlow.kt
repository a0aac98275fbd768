/*
 * Maps a flow of search strings to CatalogFilterState values through
 * CatalogSearchStateMapCollector and starts a new upstream collection each time it is collected.
 */
package com.ralmevan.app.ui.screens.catalog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CatalogSearchStateMapFlow(private val upstream: Flow<String>) : Flow<CatalogFilterState> {
    override suspend fun collect(collector: FlowCollector<CatalogFilterState>) =
        upstream.collect(CatalogSearchStateMapCollector(collector))
}
