/*
 * Bundles the catalog's search query with category, price and sorting states, each defaulting when
 * omitted.
 */
package com.ralmevan.app.ui.screens.catalog

data class CatalogFilterState(
    val query: String? = null,
    val categoryState: CategoryState = CategoryState.Initial,
    val priceState: PriceState = PriceState(),
    val sortingState: SortingState = SortingState()
)
