/*
 * Tracks one input's text, focus and error visibility as Compose state, so readers recompose on
 * change. getError combines validator, errorMessage and the focus history.
 */
package com.ralmevan.app.ui.screens.signinsignup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * State of one form field: its text, focus and whether errors may be shown yet. Errors are enabled
 * only for a field that has held focus once.
 */
open class TextFieldState(
    private val validator: (String) -> Boolean = { true },
    private val errorMessage: (String) -> String = { "" }
) {
    var text: String by mutableStateOf("")

    // True once the field has been focused
    var isFocusedDirty: Boolean by mutableStateOf(false)
    var isFocused: Boolean by mutableStateOf(false)
    private var displayErrors: Boolean by mutableStateOf(false)

    // Losing focus leaves isFocusedDirty set.
    fun onFocusChange(focused: Boolean) {
        isFocused = focused
        if (focused) isFocusedDirty = true
    }

    // Ignored before the field's first focus and not remembered, so it must be called again after
    // focus.
    fun enableShowErrors() {
        if (isFocusedDirty) displayErrors = true
    }

    // A valid field never shows errors, even after they are enabled.
    fun showErrors(): Boolean = !isValid() && displayErrors

    open fun isValid(): Boolean = validator(text)

    // Null whenever errors are hidden; errorMessage is given the current text.
    open fun getError(): String? = if (showErrors()) errorMessage(text) else null
}
