/*
 * Wraps each incoming query string in a new CatalogFilterState, and every other field keeps its
 * constructor default.
 */
package com.ralmevan.app.ui.screens.catalog

import kotlinx.coroutines.flow.FlowCollector

class CatalogQueryStateMapCollector(
    private val unsafeFlow: FlowCollector<CatalogFilterState>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) = unsafeFlow.emit(CatalogFilterState(query = value))
}
