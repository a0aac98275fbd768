/*
 * Phone checks, formatting and saving that PhoneState relies on.
 */
@file:JvmName("PhoneStateKt")

package com.ralmevan.app.ui.screens.signinsignup

import androidx.compose.runtime.saveable.Saver

import com.ralmevan.app.core.ext.isValidPhone

/**
 * PhoneState() is built once, here, so every restore refills and returns that same instance.
 */
val PhoneStateSaver: Saver<TextFieldState, Any> = com.ralmevan.app.ui.screens.signinsignup.textFieldStateSaver(PhoneState())

internal fun isPhoneValid(phone: String): Boolean {
    return isValidPhone(phone)
}

// 11 digits -> "+D (DDD) DDD-DD-DD"
fun String.getNumberFormatted(): String {
    // The regex is unanchored, so "79991234567" becomes "+7 (999) 123-45-67" and strings without
    // 11 consecutive digits come back unchanged.
    return this.replace(Regex("(\\d)(\\d{3})(\\d{3})(\\d{2})(\\d{2})"), "+$1 ($2) $3-$4-$5")
}

/**
 * The parameter is ignored and the message is fixed.
 */
internal fun phoneValidationError(password: String): String {
    return "Некорректный номер телефона"
}
