/*
 * Pairs a route with the drawable and string resources that label it.
 */
package com.ralmevan.app.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TopLevelDestination(
    val route: String,
    @DrawableRes val icon: Int,
    @StringRes val iconTextId: Int
)
