/*
 * Decides where selecting a category leads: adult categories first check whether the disclaimer
 * was already shown, while all others navigate straight to the catalog.
 */
package com.ralmevan.app.ui.screens.catalog

import com.ralmevan.app.main.api.responses.Category
import com.ralmevan.app.main.domain.repositories.paging.IsShownAdultDisclaimer
import com.ralmevan.app.ui.screens.main.MainScreenNavigationEvent

suspend fun CatalogViewModel.requestCategoryNavigation(category: Category, categoryId: String) {
    if (category.adult == true) {
        // Suspends until the disclaimer check flow completes, and its collector emits the
        // resulting navigation event.
        isShownAdultDisclaimer(IsShownAdultDisclaimer.Params(categoryId)).collect(
            CategoryNavigationCollector(
                this,
                categoryId
            )
        )
    } else {
        mCategoryNavigationEvent.emit(
            MainScreenNavigationEvent.Catalog(
                categoryId
            )
        )
    }
}
