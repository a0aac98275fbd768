/*
 * Keeps one composable lambda that renders a Material Snackbar for the SnackbarData it receives,
 * with default styling and no extra parameters.
 */
package com.ralmevan.app.ui.screens.catalog.filter

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable

internal object ComposableSingletonsCatalogFilterKt {
    /**
     * One shared lambda that shows a Snackbar for the given data.
     */
    val snackbar: @Composable (SnackbarData) -> Unit = { snackbarData -> Snackbar(snackbarData) }
}
