/*
 * Supplies one shared set of outlined text field colors built on the Material defaults: the
 * theme's dark color for text, cursor, focused border and labels, and gray tones for disabled
 * states.
 */
package com.ralmevan.app.ui.components

import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.ralmevan.app.ui.themes.Colors

/**
 * Colors not passed here keep the Material defaults; labels use the same color focused or
 * unfocused, and the disabled border is black at 12% alpha.
 */
object CustomTextFieldDefaults {
    /**
     * Returns custom text field colors, based on the default text field colors
     */
    @Composable
    fun outlinedTextFieldColors(): TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = Colors.darkRalmevan,
        disabledTextColor = Colors.gray4,
        backgroundColor = Color.Transparent,
        cursorColor = Colors.darkRalmevan,
        focusedBorderColor = Colors.darkRalmevan,
        unfocusedBorderColor = Colors.borderColor,
        disabledBorderColor = Colors.black.copy(alpha = 0.12f),
        disabledTrailingIconColor = Colors.gray4,
        focusedLabelColor = Colors.darkRalmevan,
        unfocusedLabelColor = Colors.darkRalmevan,
        disabledLabelColor = Colors.gray4,
    )
}
