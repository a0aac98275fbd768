/*
 * Holds the route and destination strings under which the order history screen is registered for
 * navigation.
 */
package com.ralmevan.app.ui.screens.profile.history

import com.ralmevan.app.core.navigation.NavigationDestination

/**
 * Навигационный пункт экрана истории заказов
 */
object HistoryDestination : NavigationDestination {
    override val route = "history_route"
    override val destination = "history_destination"
}
