/*
 * Navigation destination for the basket screen, giving its route and destination keys.
 */
package com.ralmevan.app.ui.screens.basket

import com.ralmevan.app.core.navigation.NavigationDestination

object BasketDestination : NavigationDestination {
    override val route: String = "basket_route"
    override val destination: String = "basket_destination"
}
