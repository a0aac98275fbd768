package com.ralmevan.app.core.ext

/**
 * A phone is valid with exactly 11 digits, e.g. "79991234567".
 */
fun isValidPhone(phone: String): Boolean = phone.length == 11 && phone.all { it.isDigit() }
