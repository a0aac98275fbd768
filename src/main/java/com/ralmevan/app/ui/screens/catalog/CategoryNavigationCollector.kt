/*
 * Turns a boolean lookup result into a catalog navigation event, sending the category either
 * straight to its catalog or to the adult disclaimer first.
 */
package com.ralmevan.app.ui.screens.catalog

import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.ui.screens.main.MainScreenNavigationEvent
import kotlinx.coroutines.flow.FlowCollector

class CategoryNavigationCollector(private val viewModel: CatalogViewModel, private val categoryId: String): FlowCollector<Resource<Boolean>> {
    override suspend fun emit(value: Resource<Boolean>) {
        if (value is Resource.Success) {
            val isShownDisclaimer = value.data
            // Only a true value opens the catalog; false or null data routes to the disclaimer,
            // and non-success resources emit nothing at all.
            viewModel.mCategoryNavigationEvent.emit(
                if (isShownDisclaimer == true) MainScreenNavigationEvent.Catalog(
                    categoryId
                )
                else MainScreenNavigationEvent.AdultDisclaimer(
                    categoryId
                )
            )
        }
    }
}
