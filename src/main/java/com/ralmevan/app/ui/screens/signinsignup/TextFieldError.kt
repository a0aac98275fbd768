/*
 * Provides a Saver for text field states and a composable that shows one line of error text. The
 * saver's list order, text then focus flag, must match the positional casts in restore, or
 * restoring fails with a cast error. Restore writes into the instance passed to
 * textFieldStateSaver and returns it, so each Saver always yields that one object.
 */
@file:JvmName("PhoneAndPaswordFieldKt")

package com.ralmevan.app.ui.screens.signinsignup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralmevan.app.ui.themes.CustomTextStyles

// Saves text and focus flag; restores them into the given state instance
internal fun textFieldStateSaver(state: TextFieldState): Saver<TextFieldState, Any> = listSaver(
    save = { listOf(it.text, it.isFocusedDirty) },
    restore = {
        state.text = it[0] as String
        state.isFocusedDirty = it[1] as Boolean
        state
    }
)

/**
 * Renders textError every time it is called, so callers decide when an error appears.
 */
@Composable
fun TextFieldError(textError: String) {
    // The 68 dp top padding moves the message down within the row; changing it shifts the text
    // vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 14.dp,
                top = 68.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Filling the width lets long messages wrap inside the row.
        Text(
            text = textError,
            modifier = Modifier.fillMaxWidth(),
            style = CustomTextStyles.textRedRalmevan14
        )
    }
}
