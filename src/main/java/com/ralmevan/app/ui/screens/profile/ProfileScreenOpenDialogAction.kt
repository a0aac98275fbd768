/*
 * Opens the dialog by setting the shared flag to true; the logout actions set it back to false.
 */
package com.ralmevan.app.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class ProfileScreenOpenDialogAction(
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openDialog.value = true
    }
}
