/*
 * Password rules and messages used by PasswordState and by any check that compares a password with
 * its confirmation.
 */
@file:JvmName("PasswordStateKt")

package com.ralmevan.app.ui.screens.signinsignup

/**
 * Both conditions must hold, e.g. "abc1" and "abc1" pass, while "abc1" and "abc2" fail on the
 * mismatch.
 */
internal fun passwordAndConfirmationValid(password: String, confirmedPassword: String): Boolean {
    return  isPasswordValid(password)
            && password == confirmedPassword
}

// At least 3 characters and at least one digit
internal fun isPasswordValid(password: String): Boolean {
    // For example, "ab1" passes, "abc" fails for lacking a digit, and "12" fails for length.
    return password.length >= 3
    && "[0-9]".toRegex().containsMatchIn(password)
}

/**
 * Takes no input, unlike the other message helpers.
 */
internal fun passwordConfirmationError(): String {
    return "Введенные пароли не совпадают"
}

internal fun passwordValidationError(password: String): String {
    return "Некорректный пароль"
}
