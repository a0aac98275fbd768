/*
 * Describes the sign-in navigation destination, whose route takes one screen argument.
 */
package com.ralmevan.app.ui.screens.signinsignup.signin

import android.net.Uri

import com.ralmevan.app.core.navigation.NavigationDestination

object SignInDestination : NavigationDestination {
    override val route: String = "sign_in_route/{screen}"
    override val destination: String = "sign_in_destination"
    const val screen = "screen"
    /**
     * Fills {screen} URL-encoded, so a value that contains a slash stays one path segment.
     */
    fun createNavigationRoute(screen: String): String {
        return "sign_in_route/${Uri.encode(screen)}"
    }
}
