/*
 * Runs the delete-confirmed callback first, then closes the dialog by setting the shared state
 * flag to false.
 */
package com.ralmevan.app.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class DeleteDialogConfirmAction(
    private val onDeleteAccountConfirmed: () -> Unit,
    private val openDeleteDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onDeleteAccountConfirmed()
        openDeleteDialog.value = false
    }
}
