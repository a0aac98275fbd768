/*
 * Registers the adult disclaimer flow as a nested graph with a single screen and a nullable
 * categoryId argument. Accepting opens the catalog for that category in place of the disclaimer,
 * and closing pops the disclaimer off the back stack.
 */
package com.ralmevan.app.ui.screens.adult

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.ralmevan.app.ui.screens.catalog.CatalogDestination

/**
 * Nested, so the screen's route is AdultDisclaimerDestination.destination (what SquidApp checks),
 * while the graph's categoryId argument reaches the start destination and its view model.
 */
fun NavGraphBuilder.adultDisclaimerGraph(
    navController: NavController
) {
    navigation(
        route = AdultDisclaimerDestination.route,
        startDestination = AdultDisclaimerDestination.destination,
        arguments = listOf(
            navArgument(AdultDisclaimerDestination.categoryId) {
                type = NavType.StringType
                // Nullable, so a route without a categoryId still matches and categoryId is null
                // when passed to createNavigationRoute.
                nullable = true
            }
        )
    ) {
        composable(AdultDisclaimerDestination.destination) { entry ->
            val categoryId = entry.arguments?.getString(AdultDisclaimerDestination.categoryId)
            AdultDisclaimerRoute(
                navigateCategory = {
                    // The disclaimer leaves the back stack, so back from the category skips it.
                    navController.navigate(CatalogDestination.createNavigationRoute(categoryId)) {
                        popUpTo(AdultDisclaimerDestination.route) { inclusive = true }
                    }
                },
                close = { navController.popBackStack() }
            )
        }
    }
}
