/*
 * Supplies the profile screen's fixed route and destination strings through the shared navigation
 * interface.
 */
package com.ralmevan.app.ui.screens.profile

import com.ralmevan.app.core.navigation.NavigationDestination

object ProfileDestination : NavigationDestination {
    override val route = "profile_route"
    override val destination = "profile_destination"
}
