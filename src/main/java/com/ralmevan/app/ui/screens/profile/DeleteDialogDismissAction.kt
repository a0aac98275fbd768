/*
 * Closes the delete dialog by setting the shared flag to false and runs nothing else.
 */
package com.ralmevan.app.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class DeleteDialogDismissAction(
    private val openDeleteDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openDeleteDialog.value = false
    }
}
