/*
 * Lists the five top-level destinations in a fixed order, each pairing a route with its
 * bottom-menu icon and title. This file's top-level members compile into a class named
 * SquidTopLevelNavigationKt, which is the name Java code uses to reach them.
 */
@file:JvmName("SquidTopLevelNavigationKt")

package com.ralmevan.app.navigation

import com.ralmevan.app.R
import com.ralmevan.app.ui.screens.basket.BasketDestination
import com.ralmevan.app.ui.screens.main.MainDestination
import com.ralmevan.app.ui.screens.profile.ProfileDestination
import com.ralmevan.app.ui.screens.qr.QrDestination
import com.ralmevan.app.ui.screens.webview.WebViewDestination
import com.ralmevan.app.ui.screens.webview.WebviewContent

/**
 * The map route uses the same call that navigateTo compares against, which is why demo accounts
 * can open it. The catalog is the only other entry they may open, while the scanner, basket and
 * profile entries send them to sign-in.
 */
val TOP_LEVEL_DESTINATIONS = listOf(
    TopLevelDestination(
        route = MainDestination.route,
        icon = R.drawable.ic_bottom_menu_catalog,
        iconTextId = R.string.bottom_menu_catalog_title
    ),
    TopLevelDestination(
        route = WebViewDestination.createNavigationRoute(WebviewContent.Fandomats),
        icon = R.drawable.ic_bottom_menu_map_pin,
        iconTextId = R.string.bottom_menu_map_title
    ),
    TopLevelDestination(
        route = QrDestination.route,
        icon = R.drawable.ic_bottom_menu_scanner,
        iconTextId = R.string.bottom_menu_scanner_title
    ),
    TopLevelDestination(
        route = BasketDestination.route,
        icon = R.drawable.ic_bottom_menu_basket,
        iconTextId = R.string.bottom_menu_basket_title
    ),
    TopLevelDestination(
        route = ProfileDestination.route,
        icon = R.drawable.ic_bottom_menu_profile,
        iconTextId = R.string.bottom_menu_profile_title
    )
)
