/*
 * Turns a request to open a top-level destination into a navigation call. The account type decides
 * whether that destination is opened or sign-in is opened in its place, and each call clears the
 * back stack down to the graph's start screen.
 */
package com.ralmevan.app.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

import com.ralmevan.app.main.domain.repositories.Account
import com.ralmevan.app.ui.screens.main.MainDestination
import com.ralmevan.app.ui.screens.signinsignup.signin.SignInDestination
import com.ralmevan.app.ui.screens.webview.WebViewDestination
import com.ralmevan.app.ui.screens.webview.WebviewContent

class SquidTopLevelNavigation(
    private val navController: NavHostController
) {

    fun navigateTo(destination: TopLevelDestination, account: Account) {
        // Demo accounts may only open the catalog and the map; anything else goes through sign-in
        val route = when (account) {
            is Account.Authorized -> destination.route
            is Account.DemoAccount -> when (destination.route) {
                // The match is by exact string, so these routes must be built the same way as the
                // ones in TOP_LEVEL_DESTINATIONS; any other route, such as the basket, is wrapped
                // into a sign-in route.
                WebViewDestination.createNavigationRoute(WebviewContent.Fandomats), MainDestination.route -> destination.route
                else -> SignInDestination.createNavigationRoute(destination.route)
            }
        }

        navController.navigate(route) {
            // Removes everything above the start destination and saves the state of those screens,
            // so switching tabs does not stack entries.
            popUpTo(navController.graph.findStartDestination().id) {
                this.saveState = true
            }
            launchSingleTop = true
            // Saved state is not restored here, so a reopened tab starts fresh.
            restoreState = false
        }
    }
}
