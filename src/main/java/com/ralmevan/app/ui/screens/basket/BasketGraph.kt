/*
 * Builds the basket part of the navigation graph: a nested graph under BasketDestination.route
 * whose start screen is the basket, with the ordering screens registered inside it. The basket
 * screen's callbacks become NavController calls here. The catalog callback returns to Main, the
 * description callback opens a product by its shop item id, and the ordering callback pushes the
 * ordering screen, which orderingGraph below makes reachable. JvmName names the generated file
 * class BasketDestinationKt for Java callers.
 */
@file:JvmName("BasketDestinationKt")

package com.ralmevan.app.ui.screens.basket

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.ralmevan.app.ui.screens.basket.ordering.OrderingDestination
import com.ralmevan.app.ui.screens.basket.ordering.orderingGraph
import com.ralmevan.app.ui.screens.catalog.description.ProductDescriptionDestination
import com.ralmevan.app.ui.screens.main.MainDestination

fun NavGraphBuilder.basketGraph(
    navController: NavController
) {
    navigation(
        route = BasketDestination.route,
        startDestination = BasketDestination.destination
    ) {
        composable(BasketDestination.destination) {
            BasketRoute(
                navigateCatalog = {
                    navController.navigate(MainDestination.route) {
                        // Removes the existing Main entry and everything above it, then adds a
                        // fresh Main, so back stacks don't pile up.
                        popUpTo(MainDestination.route) {
                            inclusive = true
                        }
                    }
                },
                navigateDescription = {
                    it.shopItemId?.let {
                        // Runs only when the tapped BucketItem has a shopItemId; an item without
                        // one opens nothing.
                        navController.navigate(
                            route = ProductDescriptionDestination.createNavigationRoute(it)
                        )
                    }
                },
                navigateOrdering = {
                    navController.navigate(OrderingDestination.destination)
                }
            )
        }
        // Ordering screens are nested inside the basket graph, so popping that graph also removes
        // them.
        orderingGraph(navController)
    }
}
