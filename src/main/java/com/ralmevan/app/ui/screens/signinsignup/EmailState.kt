package com.ralmevan.app.ui.screens.signinsignup

/**
 * Valid for an address of the form name@host.domain.
 */
class EmailState : TextFieldState(
    validator = ::isEmailValid,
    errorMessage = ::emailValidationError
)
