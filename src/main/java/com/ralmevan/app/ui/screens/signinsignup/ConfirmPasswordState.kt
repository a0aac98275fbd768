/*
 * This confirmation field checks its text against the linked PasswordState's current text, and
 * reports an error only when showErrors allows it.
 */
package com.ralmevan.app.ui.screens.signinsignup

class ConfirmPasswordState(private val passwordState: PasswordState): TextFieldState() {

    override fun isValid(): Boolean {
        return passwordAndConfirmationValid(passwordState.text, text)
    }

    override fun getError(): String? {
        return if (showErrors()) passwordConfirmationError() else null
    }
}
