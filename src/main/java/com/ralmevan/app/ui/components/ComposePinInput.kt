/*
 * Draws a four-digit code entry as a row of cells on top of a BasicTextField whose text is always
 * pinText. Accepted edits are only reported through onCodeChanged, so the caller must store the
 * new code and pass it back as pinText, or the cells never change. The style picks bordered boxes
 * or underlined cells, and in both the cell awaiting the next digit is colored with keyBoardColor.
 */
package com.ralmevan.app.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles

/**
 * Sets both the maximum accepted length and the number of cells drawn, so changing it changes
 * both.
 */
private const val PIN_LENGTH = 4

/**
 * Four-cell code input. Shows pinText (the caller owns it), passes on digit-only edits of at most
 * four characters, draws the cell waiting for the next digit in keyBoardColor and takes focus when
 * first shown.
 */
@Composable
fun ComposePinInput(
    pinText: String,
    onCodeChanged: (String) -> Unit,
    keyBoardColor: Color,
    modifier: Modifier = Modifier,
    style: ComposePinInputStyle = ComposePinInputStyle.BOX,
) {
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, it runs once when the input enters composition, not on every recomposition.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    BasicTextField(
        value = pinText,
        onValueChange = { value ->
            if (value.length <= PIN_LENGTH && value.all { it.isDigit() }) {
                onCodeChanged(value)
            }
        },
        modifier = modifier.focusRequester(focusRequester),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        singleLine = true,
        decorationBox = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                repeat(PIN_LENGTH) { index ->
                    val color = if (index == pinText.length) keyBoardColor else Colors.borderColor
                    val cell = when (style) {
                        ComposePinInputStyle.BOX -> Modifier
                            .size(56.dp)
                            .border(1.dp, color, RoundedCornerShape(4.dp))

                        // The underline style draws no border; its colored line is the Divider
                        // added inside the cell.
                        ComposePinInputStyle.UNDERLINE -> Modifier.size(56.dp)
                    }
                    Box(modifier = cell, contentAlignment = Alignment.Center) {
                        // Cells past the entered digits get null from getOrNull and show an empty
                        // string.
                        Text(
                            text = pinText.getOrNull(index)?.toString() ?: "",
                            style = CustomTextStyles.textDarkRalmevanW600.copy(fontSize = 24.sp)
                        )
                        if (style == ComposePinInputStyle.UNDERLINE) {
                            Divider(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .height(2.dp),
                                color = color
                            )
                        }
                    }
                }
            }
        }
    )
}
