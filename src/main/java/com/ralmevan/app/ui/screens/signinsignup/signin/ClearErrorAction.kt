/*
 * Sets a shared Compose error flag back to false each time it is called as a plain callback.
 */
package com.ralmevan.app.ui.screens.signinsignup.signin

import androidx.compose.runtime.MutableState

internal class ClearErrorAction(private val isError: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        isError.value = false
    }
}
