/*
 * Returns a copy of the filter state with the given category state, the same result as
 * withCategoryState.
 */
package com.ralmevan.app.ui.screens.catalog

fun CatalogFilterState.tempWithCategoryState(categoryState: CategoryState): CatalogFilterState =
    copy(categoryState = categoryState)
