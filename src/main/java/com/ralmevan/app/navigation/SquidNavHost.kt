/*
 * Builds the app's single navigation host and registers each feature's graph in it, so any route
 * those graphs declare can be opened through one shared controller.
 */
package com.ralmevan.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import com.ralmevan.app.ui.screens.basket.BasketDestination
import com.ralmevan.app.ui.screens.basket.basketGraph
import com.ralmevan.app.ui.screens.main.mainGraph
import com.ralmevan.app.ui.screens.profile.profileGraph
import com.ralmevan.app.ui.screens.qr.qrGraph
import com.ralmevan.app.ui.screens.signinsignup.signin.signInGraph
import com.ralmevan.app.ui.screens.webview.mapGraph

/**
 * By default the controller is remembered across recompositions and the basket route is the first
 * screen; passing in a controller lets the caller drive navigation from outside.
 */
@Composable
fun SquidNavHost(
    modifier: Modifier = Modifier,
    controller: NavHostController = rememberNavController(),
    startDestination: String = BasketDestination.route,
) {
    NavHost(
        navController = controller,
        startDestination = startDestination,
        modifier = modifier,
    ) {
        // Every graph gets the same controller, and the start destination must be a route that one
        // of these calls registers.
        mapGraph(controller)
        qrGraph(controller)
        basketGraph(controller)
        profileGraph(controller)
        signInGraph(controller)
        mainGraph(controller)
    }
}
