/*
 * Name checks that NameState plugs into, exposed to Java under the annotated file name.
 */
@file:JvmName("NameStateKt")

package com.ralmevan.app.ui.screens.signinsignup

// Any name is accepted
internal fun isNameValid(name: String): Boolean {
    return true
}

/**
 * Returns the same fixed message whatever name is given.
 */
internal fun nameValidationError(name: String): String {
    return "Некорректное имя"
}
