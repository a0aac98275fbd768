/*
 * Builds the navigation graph rooted at the main screen and turns the main screen's events into
 * navigation calls on one NavController. MainRoute reports taps as MainScreenNavigationEvent
 * values and search submissions as strings, and the main composable translates each into a route
 * and pushes it. The child graphs registered after the main destination are what let those routes
 * resolve inside this nested graph.
 */
package com.ralmevan.app.ui.screens.main

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.ralmevan.app.ui.screens.adult.AdultDisclaimerDestination
import com.ralmevan.app.ui.screens.adult.adultDisclaimerGraph
import com.ralmevan.app.ui.screens.catalog.CatalogDestination
import com.ralmevan.app.ui.screens.catalog.catalogGraph
import com.ralmevan.app.ui.screens.catalog.description.ProductDescriptionDestination
import com.ralmevan.app.ui.screens.catalog.description.productDescriptionGraph
import com.ralmevan.app.ui.screens.signinsignup.signin.signInGraph
import com.ralmevan.app.ui.screens.webview.WebViewDestination
import com.ralmevan.app.ui.screens.webview.webViewGraph

/**
 * Nested graph that starts at the main screen. Any destination MainRoute navigates to must be
 * registered inside this builder, or navigate fails at runtime.
 */
fun NavGraphBuilder.mainGraph(
    navController: NavController
) = navigation(
    route = MainDestination.route,
    startDestination = MainDestination.destination
) {
    // Every branch navigates with default options, so each target is pushed above the main entry.
    // A search submission opens the catalog with categoryId = null plus the typed text. For the
    // disclaimer a null cartegoryId becomes an empty string, e.g. null gives categoryId = "".
    composable(MainDestination.destination) {
        // Every MainScreenNavigationEvent maps to exactly one route. Catalog and Slider both open
        // the catalog for a category id.
        MainRoute(
            onClick = { navigationEvent ->
                when (navigationEvent) {
                    is MainScreenNavigationEvent.Catalog -> navController.navigate(
                        route = CatalogDestination.createNavigationRoute(
                            categoryId = navigationEvent.categoryId
                        )
                    )
                    is MainScreenNavigationEvent.Slider -> navController.navigate(
                        route = CatalogDestination.createNavigationRoute(
                            categoryId = navigationEvent.categoryId
                        )
                    )
                    is MainScreenNavigationEvent.ProductDescription -> navController.navigate(
                        route = ProductDescriptionDestination.createNavigationRoute(
                            productId = navigationEvent.shopItemId
                        )
                    )
                    is MainScreenNavigationEvent.WebView -> navController.navigate(
                        route = WebViewDestination.createNavigationRoute(
                            args = navigationEvent.arg
                        )
                    )
                    is MainScreenNavigationEvent.AdultDisclaimer -> navController.navigate(
                        route = AdultDisclaimerDestination.createNavigationRoute(
                            categoryId = navigationEvent.cartegoryId.orEmpty()
                        )
                    )
                }
            },
            queryClick = { searchTerm ->
                navController.navigate(
                    route = CatalogDestination.createNavigationRoute(
                        categoryId = null,
                        queryFromUI = searchTerm
                    )
                )
            }
        )
    }
    // The catalog graph serves both category browsing and search results.
    catalogGraph(
        navController = navController
    )
    // Registered for the WebView event, whose WebviewContent arg goes into
    // WebViewDestination.createNavigationRoute.
    webViewGraph(
        navController = navController
    )
    // The ProductDescription event passes shopItemId as productId. That screen's guest path
    // navigates to sign-in, a route that the signInGraph registered next resolves within this
    // graph.
    productDescriptionGraph(
        navController = navController
    )
    // No event from the main screen targets sign-in directly.
    signInGraph(
        navController = navController
    )
    // AdultDisclaimer carries its id as cartegoryId; the destination takes it as categoryId.
    adultDisclaimerGraph(
        navController = navController
    )
}
