/*
 * Defines the catalog screen's navigation route, whose template takes an optional category id and
 * an optional search query, and builds concrete routes from them.
 */
package com.ralmevan.app.ui.screens.catalog

import android.net.Uri
import com.ralmevan.app.core.navigation.NavigationDestination

object CatalogDestination : NavigationDestination {
    override val route = "catalog_route?categoryId={categoryId}&query={query}"
    override val destination = "catalog_destination"
    const val categoryId = "categoryId"
    const val query = "query"
    fun createNavigationRoute(categoryId: String?, queryFromUI: String? = null): String {
     // A non-null query wins and the category is dropped, so ("5", "a b") gives
     // "catalog_route?query=a%20b" while ("5") gives "catalog_route?categoryId=5" and a null
     // category gives an empty value.
     return if (queryFromUI == null) {
            "catalog_route?categoryId=${categoryId ?: ""}"
        } else {
            "catalog_route?query=${Uri.encode(queryFromUI)}"
        }
    }
}
