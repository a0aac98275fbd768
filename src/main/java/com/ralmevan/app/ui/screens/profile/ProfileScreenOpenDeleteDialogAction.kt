/*
 * Opens the delete dialog by setting the shared flag to true; the confirm and dismiss actions
 * reset it.
 */
package com.ralmevan.app.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class ProfileScreenOpenDeleteDialogAction(
    private val openDeleteDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openDeleteDialog.value = true
    }
}
