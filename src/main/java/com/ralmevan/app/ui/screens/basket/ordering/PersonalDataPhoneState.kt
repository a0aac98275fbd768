/*
 * A factory for the phone field: each call wraps a fresh PhoneState in a new MutableState, typed
 * as TextFieldState like the email factory.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.ralmevan.app.ui.screens.signinsignup.PhoneState
import com.ralmevan.app.ui.screens.signinsignup.TextFieldState

object PersonalDataPhoneState : () -> MutableState<TextFieldState> {
    override fun invoke(): MutableState<TextFieldState> = mutableStateOf(PhoneState())

}
