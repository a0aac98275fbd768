/*
 * Holds reusable composable lambdas for top bar slots: empty action rows, back-arrow icons tinted
 * white or with the brand red, and a profile title bar. Keeping them as object-level vals lets
 * each call site pass one shared lambda instance instead of building a new one.
 */
package com.ralmevan.app.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmevan.app.R
import com.ralmevan.app.ui.themes.Colors

object SquidAppComposables {

    /**
     * Fills a RowScope slot, such as a bar's actions, when nothing should appear there.
     */
    val emptyRowContent: @Composable RowScope.() -> Unit = {}

    val whiteBackIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "",
            tint = Colors.white
        )
    }

    val redBackIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "",
            tint = Colors.redRalmevan
        )
    }

    val emptyRowContentAlt: @Composable RowScope.() -> Unit = {}

    val whiteBackIconAlt: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "",
            tint = Colors.white
        )
    }

    /**
     * The title is read from a string resource, so it follows the device locale.
     */
    val profileTitleBar: @Composable () -> Unit = {
        SquidWhiteTopBar(stringResource(R.string.title_profile), true)
    }
}
