/*
 * Adds the order history screen to a navigation graph, forwarding the caller's back and catalog
 * callbacks to HistoryRoute.
 */
@file:JvmName("HistoryDestinationKt")

package com.ralmevan.app.ui.screens.profile.history

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Граф навигации экрана истории заказов
 */
fun NavGraphBuilder.historyGraph(
    onBackClick: () -> Unit,
    navigateCatalog: () -> Unit,
) {
    // The entry is matched by HistoryDestination.route.
    composable(route = HistoryDestination.route) {
        HistoryRoute(
            onBackClick = { onBackClick() },
            navigateCatalog = { navigateCatalog() }
        )
    }
}
