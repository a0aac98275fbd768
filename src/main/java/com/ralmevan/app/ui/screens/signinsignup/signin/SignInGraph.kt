/*
 * Registers the sign-in flow and turns each SignInScreenNavigate event from SignInRoute into a
 * NavController call: login, back, or opening a policy page in the web view.
 */
package com.ralmevan.app.ui.screens.signinsignup.signin

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.ralmevan.app.ui.screens.webview.WebViewDestination

/**
 * Nested graph, so the sign-in screen itself is SignInDestination.destination (the bottom bar is
 * hidden there); the graph's screen argument reaches it. After sign-in the target screen replaces
 * the whole sign-in graph.
 */
fun NavGraphBuilder.signInGraph(navController: NavController) {
    navigation(route = SignInDestination.route, startDestination = SignInDestination.destination) {
        composable(SignInDestination.destination) {
            SignInRoute(navigation = { event ->
                when (event) {
                    is SignInScreenNavigate.Login -> navController.navigate(event.screen) {
                        // The inclusive pop removes the graph route and everything above it before
                        // the target is pushed, so back from the target skips sign-in.
                        popUpTo(SignInDestination.route) { inclusive = true }
                    }

                    is SignInScreenNavigate.NavigateBack -> navController.popBackStack()

                    is SignInScreenNavigate.Politics -> event.policyScreen?.let {
                        // A Politics event without a policy screen does nothing.
                        navController.navigate(WebViewDestination.createNavigationRoute(it))
                    }
                }
            })
        }
    }
}
