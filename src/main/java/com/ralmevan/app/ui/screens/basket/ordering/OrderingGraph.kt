/*
 * Adds the ordering screen and the payment web view to whichever graph calls it, and turns the
 * ordering screen's callbacks into navigation. Back pops one entry. A placed order opens the
 * payment web view with its billing URL, a localized title and the exit address parsed into a Uri.
 * The policy links open the general web view, and a completed order rebuilds the back stack
 * through onOrderComplete.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import android.net.Uri
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.ralmevan.app.R
import com.ralmevan.app.ui.screens.main.MainDestination
import com.ralmevan.app.ui.screens.profile.history.HistoryDestination
import com.ralmevan.app.ui.screens.webview.WebViewDestination
import com.ralmevan.app.ui.screens.webviewpay.WebViewPayDestination
import com.ralmevan.app.ui.screens.webviewpay.webViewPayGraph

fun NavGraphBuilder.orderingGraph(navController: NavController) {
    composable(route = OrderingDestination.destination) {
        val context = LocalContext.current
        // Read here because LocalContext is only readable during composition, not inside the click
        // callbacks below.
        val getString = context.getString(R.string.ordering_payment)
        // Back removes only the top entry, the ordering screen.
        OrderingRoute(onBackClick = {
            navController.popBackStack()
        }, onAddingOrderCompleted = { url, urlExit ->
            navController.navigate(
                WebViewPayDestination.createNavigationRoute(
                    url = url,
                    title = getString,
                    exitUri = Uri.parse(urlExit)
                )
            )
        }, onOrderComplete = {
            onOrderComplete(navController)
        }, onTermsOfServicesClick = {
            navController.navigate(
                WebViewDestination.createNavigationRoute(
                    args = it
                )
            )
        })
    }

    // Registered with ordering so the payment web view exists in the graph when
    // onAddingOrderCompleted navigates to it.
    webViewPayGraph(navController = navController)
}

/**
 * Pops twice, then pushes Main and History on top of it, so back from History lands on Main.
 */
fun onOrderComplete(navController: NavController) {
    // The navigates below carry no popUpTo or singleTop options, so Main is pushed as a new entry
    // even if a Main entry remains after the two pops.
    navController.popBackStack()
    navController.popBackStack()
    navController.navigate(MainDestination.route)
    navController.navigate(HistoryDestination.route)
}
