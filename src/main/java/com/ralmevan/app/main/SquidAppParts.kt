/*
 * Supplies the building blocks a main app composable puts together: state holders for bottom bar
 * visibility (initially shown) and system bar color (initially the brand red as an ARGB int), the
 * bottom bar, the navigation host and one bottom navigation item per top-level destination. The
 * bar composable reads the visibility state, so setting bottomBarVisible.value to false removes
 * the bar on the next recomposition. Clicks on items go to the caller's callback together with the
 * current account.
 */
package com.ralmevan.app.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Text
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import com.ralmevan.app.main.domain.repositories.Account
import com.ralmevan.app.navigation.SquidNavHost
import com.ralmevan.app.navigation.SquidTopLevelNavigation
import com.ralmevan.app.navigation.TOP_LEVEL_DESTINATIONS
import com.ralmevan.app.navigation.TopLevelDestination
import com.ralmevan.app.ui.screens.main.MainDestination
import com.ralmevan.app.ui.themes.Colors

// The pieces SquidApp is built from.

fun bottomBarStateInit(): MutableState<Boolean> = mutableStateOf(true)

fun systemBarsColorInit(): MutableState<Int> = mutableStateOf(Colors.redRalmevan.toArgb())

@Composable
fun squidAppBottomBars(
    bottomBarVisible: MutableState<Boolean>,
    navigation: SquidTopLevelNavigation,
    destination: NavDestination?,
    account: Account
) {
    if (bottomBarVisible.value) {
        // The bound reference navigation::navigateTo is the click handler that every item calls
        // with its destination and the account.
        SquidBottomBar(navigation::navigateTo, destination, account)
    }
}

@Composable
fun squidAppContent(navController: NavHostController, innerPadding: PaddingValues) {
    SquidNavHost(Modifier.padding(innerPadding), navController, MainDestination.route)
}

@Composable
fun RowScope.squidBottomNavItems(
    currentDestination: NavDestination?,
    onNavigateToTopLevelDestination: (TopLevelDestination, Account) -> Unit,
    account: Account
) {
    // An item is selected when the current destination or any graph containing it matches, so a
    // screen nested inside a top-level graph still highlights that graph's item.
    TOP_LEVEL_DESTINATIONS.forEach { destination ->
        // The map's route carries its encoded argument, so it is matched by its prefix.
        val prefix = destination.route.substringBefore('/') + "/"
        // For a route such as "a/{x}" the prefix is "a/", so a current route "a/42" matches; a
        // route with no slash gets prefix "route/" but only ever matches exactly, because the
        // contains check is false.
        val selected = currentDestination?.hierarchy?.any {
            it.route == destination.route || (destination.route.contains('/') && it.route?.startsWith(prefix) == true)
        } == true
        BottomNavigationItem(
            selected = selected,
            onClick = { onNavigateToTopLevelDestination(destination, account) },
            icon = { Icon(painterResource(destination.icon), contentDescription = null) },
            label = { Text(stringResource(destination.iconTextId)) },
        )
    }
}

/**
 * Each of these four delegates straight to a SquidAppComposables function and adds nothing of its
 * own.
 */
@Composable
fun intTopBarBackIcon() = SquidAppComposables.whiteBackIcon()

@Composable
fun stringTopBarBackIcon() = SquidAppComposables.whiteBackIconAlt()

@Composable
fun whiteTopBarBackIcon() = SquidAppComposables.redBackIcon()

@Composable
fun squidAppPreviewContent() = SquidAppComposables.profileTitleBar()
