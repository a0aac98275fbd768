/*
 * Binds a text field state to the name validator and message.
 */
package com.ralmevan.app.ui.screens.signinsignup

class NameState : TextFieldState(
    validator = ::isNameValid,
    errorMessage = :: nameValidationError
)
