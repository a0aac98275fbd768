/*
 * Defines the web view screen's route, whose single path argument carries a WebviewContent as
 * URI-encoded JSON.
 */
package com.ralmevan.app.ui.screens.webview

import android.net.Uri
import com.ralmevan.app.core.navigation.NavigationDestination

object WebViewDestination : NavigationDestination {
    const val args = "args"
    override val route: String
        get() = "web_view_route/{$args}"

    override val destination: String
        get() = "web_view_destination"

    fun createNavigationRoute(args: WebviewContent): String {
        // Serializes with the Gson from WebviewContent.gson(), so the subtype registrations apply,
        // and escapes the JSON so it fits in one path segment.
        val encodedUrl = Uri.encode(WebviewContent.gson().toJson(args, WebviewContent::class.java))
        return "web_view_route/$encodedUrl"

    }
}
