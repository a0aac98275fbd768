/*
 * Registers the catalog destination in a navigation graph and maps the catalog screen's navigation
 * callbacks onto NavController calls. Both route arguments are optional strings that default to
 * null, so the route can open with no category and no query. Product taps push the description
 * screen. Sign-in is opened with the catalog route as its argument. Category events push another
 * catalog entry or the adult disclaimer, and any other event is ignored.
 */
package com.ralmevan.app.ui.screens.catalog

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.ralmevan.app.ui.screens.adult.AdultDisclaimerDestination
import com.ralmevan.app.ui.screens.catalog.description.ProductDescriptionDestination
import com.ralmevan.app.ui.screens.main.MainScreenNavigationEvent
import com.ralmevan.app.ui.screens.signinsignup.signin.SignInDestination

/**
 * One catalog screen per entry: a sub-category pushes another entry, so back returns to the parent.
 */
fun NavGraphBuilder.catalogGraph(
    navController: NavController
) {
    composable(
        route = CatalogDestination.route,
        arguments = listOf(
            navArgument(CatalogDestination.categoryId) {
                type = NavType.StringType
                nullable = true
                // A null default lets the screen tell an absent argument apart from an empty
                // string.
                defaultValue = null
            },
            navArgument(CatalogDestination.query) {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            },
        )
    ) {
        // navigateMain pops this entry, returning to whatever lies below it on the back stack.
        CatalogRoute(
            navigateMain = { navController.popBackStack() },
            navigateDescription = { product ->
                product.id?.let {
                    // Products without an id are skipped, so tapping them navigates nowhere.
                    navController.navigate(ProductDescriptionDestination.createNavigationRoute(it))
                }
            },
            navigateAuthentication = {
                navController.navigate(SignInDestination.createNavigationRoute(CatalogDestination.route))
            },
            navigateCategory = { event ->
                when (event) {
                    is MainScreenNavigationEvent.Catalog ->
                        navController.navigate(CatalogDestination.createNavigationRoute(event.categoryId))
                    is MainScreenNavigationEvent.AdultDisclaimer ->
                        navController.navigate(AdultDisclaimerDestination.createNavigationRoute(event.cartegoryId.orEmpty()))
                    else -> Unit
                }
            },
        )
    }
}
