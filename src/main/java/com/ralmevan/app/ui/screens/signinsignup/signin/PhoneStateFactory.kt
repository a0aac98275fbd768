/*
 * Builds a new PhoneState inside Compose mutable state, typed as TextFieldState, so each call
 * returns its own separate instance.
 */
package com.ralmevan.app.ui.screens.signinsignup.signin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.ralmevan.app.ui.screens.signinsignup.PhoneState
import com.ralmevan.app.ui.screens.signinsignup.TextFieldState

internal object PhoneStateFactory : () -> MutableState<TextFieldState> {
    override fun invoke(): MutableState<TextFieldState> {
        return mutableStateOf(PhoneState())
    }
}
