/*
 * Returns a copy of the filter state with only its sorting state replaced.
 */
package com.ralmevan.app.ui.screens.catalog

fun CatalogFilterState.withSortingState(sortingState: SortingState): CatalogFilterState =
    copy(sortingState = sortingState)
