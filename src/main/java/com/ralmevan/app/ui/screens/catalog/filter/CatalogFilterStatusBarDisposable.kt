package com.ralmevan.app.ui.screens.catalog.filter

import androidx.compose.runtime.DisposableEffectResult
import com.google.accompanist.systemuicontroller.SystemUiController
import com.ralmevan.app.ui.themes.Colors

internal class CatalogFilterStatusBarDisposable(
    private val systemUiController: SystemUiController,
) : DisposableEffectResult {
    /**
     * On dispose the status bar is set to redRalmevan, whatever colour it had before.
     */
    override fun dispose() {
        systemUiController.setStatusBarColor(color = Colors.redRalmevan)
    }
}
