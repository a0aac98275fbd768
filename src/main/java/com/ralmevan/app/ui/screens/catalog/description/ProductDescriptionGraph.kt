/*
 * Registers the product description screen in a navigation graph and turns its three exits into
 * calls on the shared NavController.
 */
package com.ralmevan.app.ui.screens.catalog.description

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.ralmevan.app.ui.screens.basket.BasketDestination
import com.ralmevan.app.ui.screens.signinsignup.signin.SignInDestination

fun NavGraphBuilder.productDescriptionGraph(
    navController: NavController
) {
    // productId is declared as a string argument, so its value in the route is read as text with
    // no numeric parsing.
    composable(
        route = ProductDescriptionDestination.route,
        arguments = listOf(navArgument(ProductDescriptionDestination.productId) { type = NavType.StringType })
    ) {
        // Basket is pushed on top with default options, so Back from it returns here; onBackClick
        // pops just this entry.
        ProductDescriptionRoute(
            navigateBasket = { navController.navigate(BasketDestination.route) },
            // A guest is sent to sign-in, which returns to this product afterwards.
            navigateAuth = { productId ->
                navController.navigate(
                    SignInDestination.createNavigationRoute(ProductDescriptionDestination.createNavigationRoute(productId))
                )
            },
            onBackClick = { navController.popBackStack() }
        )
    }
}
