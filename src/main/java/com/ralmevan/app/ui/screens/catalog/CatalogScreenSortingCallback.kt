/*
 * A private no-op callback that receives a sorting option and ignores it.
 */
package com.ralmevan.app.ui.screens.catalog

private data object CatalogScreenSortingCallback : (SortingOption) -> Unit {
    override fun invoke(p1: SortingOption) = Unit
}
