/*
 * Binds a text field state to the password validator and message.
 */
package com.ralmevan.app.ui.screens.signinsignup

class PasswordState : TextFieldState(
    validator = ::isPasswordValid,
    errorMessage = :: passwordValidationError
)
