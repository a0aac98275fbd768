/*
 * Identifies the ordering screen to navigation through fixed route and destination strings.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.navigation.NavigationDestination

object OrderingDestination : NavigationDestination {
    override val route: String = "ordering_route"
    override val destination: String = "ordering_destination"
}
