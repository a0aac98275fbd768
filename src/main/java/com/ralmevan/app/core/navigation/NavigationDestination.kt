/*
 * Contract for navigation targets exposing a route string and a destination string.
 */
package com.ralmevan.app.core.navigation

interface NavigationDestination {
    val route: String

    val destination: String
}
