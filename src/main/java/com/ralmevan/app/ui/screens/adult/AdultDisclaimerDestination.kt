/*
 * Defines a navigation destination whose route template carries a categoryId query argument, and
 * builds concrete routes with that argument filled in.
 */
package com.ralmevan.app.ui.screens.adult

import com.ralmevan.app.core.navigation.NavigationDestination

object AdultDisclaimerDestination : NavigationDestination {
    override val route = "adult_disclaimer_route?categoryId={categoryId}"
    const val categoryId = "categoryId"
    override val destination: String = "adult_disclaimer_destination"

    /**
     * For a categoryId of "12", this returns "adult_disclaimer_route?categoryId=12", which matches
     * the route template.
     */
    fun createNavigationRoute(categoryId: String): String {
        return "adult_disclaimer_route?categoryId=$categoryId"
    }
}
