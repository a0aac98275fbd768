/*
 * Defines the route for the payment web view, with the URL as a path argument and title and exit
 * URI as query arguments, and builds concrete routes from it.
 */
package com.ralmevan.app.ui.screens.webviewpay

import android.net.Uri
import com.ralmevan.app.core.navigation.NavigationDestination

object WebViewPayDestination : NavigationDestination {
    override val route: String = "web_view_pay/{url}?title={title}&exitUri={exitUri}"
    override val destination: String = "web_view_pay"

    fun createNavigationRoute(
        url: String,
        title: String,
        exitUri: Uri
    ): String {
        return "$destination/${Uri.encode(url)}?title=${Uri.encode(title)}&exitUri=${
            Uri.encode(
                exitUri.toString()
            )
        }"
    }


    /**
     * These keys must match the placeholders in route.
     */
    object Args {
        const val url = "url"
        const val title = "title"
        const val exitUri = "exitUri"
    }
}
