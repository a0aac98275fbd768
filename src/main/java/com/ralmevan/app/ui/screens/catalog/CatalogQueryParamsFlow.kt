/*
 * Maps a CatalogFilterState flow to CatalogQueryParams by collecting upstream through
 * CatalogQueryParamsCollector, passing the view model along for its fallback category.
 */
package com.ralmevan.app.ui.screens.catalog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CatalogQueryParamsFlow(private val upstream: Flow<CatalogFilterState>, private val model: CatalogViewModel) :
    Flow<CatalogQueryParams> {
    override suspend fun collect(collector: FlowCollector<CatalogQueryParams>) =
        upstream.collect(CatalogQueryParamsCollector(collector, model))
}
