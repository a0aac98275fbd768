/*
 * Emits a CatalogFilterState that holds only the incoming search string, with every other field
 * left at its default.
 */
package com.ralmevan.app.ui.screens.catalog

import kotlinx.coroutines.flow.FlowCollector

class CatalogSearchStateMapCollector(
    private val unsafeFlow: FlowCollector<CatalogFilterState>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) = unsafeFlow.emit(CatalogFilterState(query = value))
}
