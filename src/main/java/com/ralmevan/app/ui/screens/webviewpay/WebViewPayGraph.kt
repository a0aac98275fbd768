/*
 * Registers the payment web page. It reads url, title and exitUri from the back stack entry and
 * hands WebViewDynamicRoute a handler that checks each navigation for the exit address.
 */
@file:JvmName("WebViewPayDestinationKt")

package com.ralmevan.app.ui.screens.webviewpay

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.ralmevan.app.ui.screens.basket.ordering.onOrderComplete
import com.ralmevan.app.ui.screens.webview_dynamic.WebViewDynamicRoute

/**
 * The payment page. Once the page loads an address holding exitUri, the order is complete.
 */
fun NavGraphBuilder.webViewPayGraph(navController: NavController) {
    // url is a required string; title and exitUri default to empty when the route omits them.
    composable(
        WebViewPayDestination.route,
        listOf(
            navArgument(WebViewPayDestination.Args.url) { type = NavType.StringType },
            navArgument(WebViewPayDestination.Args.title) { defaultValue = "" },
            navArgument(WebViewPayDestination.Args.exitUri) { defaultValue = "" },
        )
    ) { entry ->
        val args = entry.arguments
        // Read once when the destination composes; an empty value is never matched, since
        // contains("") would be true for every address.
        val exitUri = args?.getString(WebViewPayDestination.Args.exitUri).orEmpty()
        WebViewDynamicRoute(
            title = args?.getString(WebViewPayDestination.Args.title).orEmpty(),
            url = args?.getString(WebViewPayDestination.Args.url).orEmpty(),
            handleUri = {
                if (exitUri.isNotEmpty() && it.toString().contains(exitUri)) {
                    // Matches a substring anywhere in the address, query included; for example,
                    // exitUri "success" matches any address containing that text.
                    onOrderComplete(navController)
                    // Returning true stops WebView from loading the exit address itself.
                    true
                } else false
            },
            onBackClick = { navController.popBackStack() }
        )
    }
}
