/*
 * Registers the QR screen under QrDestination.route, where its back action pops the navigation
 * back stack.
 */
package com.ralmevan.app.ui.screens.qr

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.qrGraph(navController: NavController) {
    composable(QrDestination.route) {
        QrRoute(back = {
            navController.popBackStack()
        })
    }
}
