/*
 * Builds one CatalogQueryParams for every CatalogFilterState and emits it downstream, using the
 * view model only for the fallback category id.
 */
package com.ralmevan.app.ui.screens.catalog

import kotlinx.coroutines.flow.FlowCollector

class CatalogQueryParamsCollector(
    private val unsafeFlow: FlowCollector<CatalogQueryParams>,
    private val model: CatalogViewModel,
) : FlowCollector<CatalogFilterState> {
    override suspend fun emit(value: CatalogFilterState) =
        unsafeFlow.emit(
            CatalogQueryParams(
                filter = value.query.orEmpty(),
                categoryId = (value.categoryState as? CategoryState.Data)?.selectedCategories?.lastOrNull()?.id ?: model.initialCategoryId,
                minPrice = value.priceState.minPrice.toDouble(),
                maxPrice = value.priceState.maxPrice?.toDouble(),
                sorting = value.sortingState.selectedOption?.id,
            )
        )
}
