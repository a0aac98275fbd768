/*
 * Supplies the fixed route and destination keys that identify the main screen to navigation.
 */
package com.ralmevan.app.ui.screens.main

import com.ralmevan.app.core.navigation.NavigationDestination

object MainDestination : NavigationDestination {

    override val route: String = "main_route"

    override val destination: String = "main_destination"

}
