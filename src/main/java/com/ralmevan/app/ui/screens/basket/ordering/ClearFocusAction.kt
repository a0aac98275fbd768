/*
 * Wraps a FocusManager as a plain no-argument action; OrderingScreen remembers one per focus
 * manager and uses it for taps on its background.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import androidx.compose.ui.focus.FocusManager

class ClearFocusAction(
    private val focusManager: FocusManager
) : () -> Unit {
    /**
     * Drops focus from the currently focused element, if any; otherwise nothing happens.
     */
    override fun invoke() {
        focusManager.clearFocus()
    }
}
