/*
 * A shared SortingOption callback that ignores the option and does nothing.
 */
package com.ralmevan.app.ui.screens.catalog.filter

import com.ralmevan.app.ui.screens.catalog.SortingOption

internal object CatalogFilterSortingNoop : (SortingOption) -> Unit {
    override fun invoke(it: SortingOption) = Unit
}
