/*
 * Builds the nested profile graph, holding the profile screen and the history screens, and maps
 * their callbacks to calls on one NavController. The profile screen can push history or go to main
 * while dropping the whole profile graph. History either pops itself or opens main again in place
 * of the old main entry. The file-level JvmName makes these top-level functions appear to Java as
 * members of ProfileDestinationKt.
 */
@file:JvmName("ProfileDestinationKt")

package com.ralmevan.app.ui.screens.profile

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation

import com.ralmevan.app.ui.screens.main.MainDestination
import com.ralmevan.app.ui.screens.profile.history.HistoryDestination
import com.ralmevan.app.ui.screens.profile.history.historyGraph

fun NavGraphBuilder.profileGraph(navController: NavController) {
    // startDestination has to be a route registered in this block; here it is the profile
    // composable below.
    navigation(route = ProfileDestination.route, startDestination = ProfileDestination.destination) {
        composable(route = ProfileDestination.destination) {
            ProfileRoute(
                navigateHistory = {
                    navController.navigate(HistoryDestination.route)
                },
                onNavigationEvent = {
                    navController.navigate(MainDestination.route) {
                        // Inclusive pop of the graph route clears every profile screen, so Back
                        // from login never returns here.
                        popUpTo(ProfileDestination.route) {
                            inclusive = true
                        }
                    }
                }
            )
        }

        // History's back simply pops one entry.
        historyGraph(
            navController::popBackStack,
            navigateCatalog = {
                navController.navigate(MainDestination.route) {
                    // Pops back to the existing main entry and removes it too, so only the new one
                    // remains.
                    popUpTo(MainDestination.route) {
                        inclusive = true
                    }
                }
            }
        )
    }
}
