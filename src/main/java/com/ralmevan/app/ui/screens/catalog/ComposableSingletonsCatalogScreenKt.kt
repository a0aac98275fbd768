/*
 * Holds the catalog's search placeholder, search icon and filter icon as composable lambdas kept
 * in one object, so each lambda is created once and reused.
 */
package com.ralmevan.app.ui.screens.catalog

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ralmevan.app.R
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles

/**
 * The fields are `var`, so code in the module can swap a lambda. The null `contentDescription`
 * leaves both icons unlabeled for accessibility services.
 */
internal object ComposableSingletonsCatalogScreenKt {
    // Placeholder text of the search field
    internal var searchPlaceholder: @Composable () -> Unit = {
        Text("Поиск...", style = CustomTextStyles.TextDarkRalmevan)
    }

    // Search icon
    internal var searchIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_magnifier), contentDescription = null)
    }

    // Filter icon
    internal var filterIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_filter), contentDescription = null, tint = Colors.White)
    }
}
