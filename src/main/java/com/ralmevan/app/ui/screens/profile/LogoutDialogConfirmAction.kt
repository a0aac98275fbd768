/*
 * Runs the exit callback first, then closes the dialog by setting its shared flag to false.
 */
package com.ralmevan.app.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class LogoutDialogConfirmAction(
    private val onExitEvent: () -> Unit,
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onExitEvent()
        openDialog.value = false
    }
}
