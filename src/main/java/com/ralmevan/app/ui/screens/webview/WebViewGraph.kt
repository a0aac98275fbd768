/*
 * Registers the web-view destination and reuses it as the map tab.
 */
package com.ralmevan.app.ui.screens.webview

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * Web page screen; its argument is the WebviewContent built by WebViewDestination.createNavigationRoute.
 */
fun NavGraphBuilder.webViewGraph(navController: NavController) {
    // The custom NavType turns the route text into a WebviewContent held on the back stack entry.
    composable(
        route = WebViewDestination.route,
        arguments = listOf(navArgument(WebViewDestination.args) { type = WebviewContentNavType })
    ) {
        WebViewRoute(onClick = { navController.popBackStack() })
    }
}

/**
 * The map tab: the same web-view screen, opened with WebviewContent.Fandomats.
 */
fun NavGraphBuilder.mapGraph(navController: NavController) {
    // Adds exactly the destination that webViewGraph adds; only the caller's name differs.
    webViewGraph(navController)
}
