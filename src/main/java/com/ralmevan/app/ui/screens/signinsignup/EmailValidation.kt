@file:JvmName("EmailStateKt")

package com.ralmevan.app.ui.screens.signinsignup

private val EMAIL_REGEX = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

internal fun isEmailValid(email: String): Boolean {
    return EMAIL_REGEX.matches(email)
}

internal fun emailValidationError(email: String): String {
    return "Некорректный e-mail"
}
