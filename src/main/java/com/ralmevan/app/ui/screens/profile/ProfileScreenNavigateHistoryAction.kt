/*
 * Function object that runs the wrapped history navigation callback on each call.
 */
package com.ralmevan.app.ui.screens.profile

internal class ProfileScreenNavigateHistoryAction(
    private val navigateHistory: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        navigateHistory()
    }
}
