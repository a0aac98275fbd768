/*
 * Binds a text field state to the phone validator and message.
 */
package com.ralmevan.app.ui.screens.signinsignup

class PhoneState : TextFieldState(
    validator = ::isPhoneValid,
    errorMessage = :: phoneValidationError
)
