/*
 * Navigation target whose route contains a productId placeholder. createNavigationRoute fills that
 * placeholder, so "abc" gives "product_description_route/abc".
 */
package com.ralmevan.app.ui.screens.catalog.description

import com.ralmevan.app.core.navigation.NavigationDestination

object ProductDescriptionDestination : NavigationDestination {
    override val route = "product_description_route/{$productId}"

    override val destination = "product_description_destination"
    const val productId = "productId"

    fun createNavigationRoute(productId: String): String {
        return "product_description_route/$productId"
    }
}
