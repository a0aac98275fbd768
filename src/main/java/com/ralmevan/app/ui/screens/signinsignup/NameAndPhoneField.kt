/*
 * Composable outlined text fields for a name and a phone number, each backed by a TextFieldState
 * that the caller may pass in. Both fields write accepted edits into state.text and report them
 * through onChange. They read state.showErrors() for the error outline and state.isFocused for the
 * label style. Name turns errors on when it loses focus, while Phone turns them on at the first
 * non-empty edit, keeps its own TextFieldValue to hold the cursor, and shows digits through a
 * mask.
 */
package com.ralmevan.app.ui.screens.signinsignup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue

import com.ralmevan.app.R
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles

/**
 * Any edit that would make the text longer than 100 characters is dropped whole, so a long paste
 * leaves the previous text unchanged and onChange is not called.
 */
@Composable
fun Name(
    state: TextFieldState = remember { NameState() },
    imeAction: ImeAction = ImeAction.Next,
    onImeAction: () -> Unit = {},
    onChange: (String) -> Unit = {}
) {
    OutlinedTextField(
        value = state.text,
        onValueChange = { newText ->
            if (newText.length <= 100) {
                state.text = newText
                onChange(newText)
            }
        },
        isError = state.showErrors(),
        textStyle = MaterialTheme.typography.body2,
        label = {
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                // The empty label style is used only while the text is empty and the field is
                // unfocused; typing or focusing switches to the other style.
                Text(
                    text = stringResource(id = R.string.signup_screen_name),
                    style = if (state.text.isEmpty() && !state.isFocused)
                        CustomTextStyles.labelTextStyleEmpty else CustomTextStyles.labelTextStyleNoEmpty
                )
            }
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(onDone = { onImeAction() }),
        singleLine = true,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = Colors.darkRalmevan,
            focusedBorderColor = Colors.darkRalmevan,
            unfocusedBorderColor = Colors.borderColor
        ),
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { focusState ->
                state.onFocusChange(focusState.isFocused)
                // Errors are enabled only on blur, so a field being typed into for the first time
                // is not outlined as an error. Nothing here turns them off again.
                if (!focusState.isFocused) {
                    state.enableShowErrors()
                }
            }
    )
}


/**
 * The state holds bare digits, at most 11 of them, matching the eleven # slots of the mask, and
 * the mask supplies the plus sign, brackets, spaces and dashes only on screen.
 */
@Composable
fun Phone(
    state: TextFieldState = remember { PhoneState() },
    imeAction: ImeAction = ImeAction.Next,
    onImeAction: () -> Unit = {},
    onNextAction: () -> Unit = {},
    onChange: (String) -> Unit = {}
) {
    // The cursor starts at the end of the initial text. Because remember has no key, later changes
    // to state.text made outside this field do not reach the displayed value.
    val input = remember { mutableStateOf(TextFieldValue(state.text, selection = TextRange(state.text.length))) }
        OutlinedTextField(
            value = input.value,
            onValueChange = { newValue ->
                if (newValue.text.isNotEmpty()) {
                    // This runs before the length check, so even a rejected over-long edit enables
                    // errors.
                    state.enableShowErrors()
                }
                if (newValue.text.length < 12) {
                    // A single first digit other than 7 gets the country code 7 in front of it
                    if(newValue.text.length == 1 && !newValue.text.contains("7")) {
                        // Typing 9 into an empty field gives 79 with the cursor at 2, while typing
                        // 7 is kept as 7; deleting the 7 from 79 also leaves 9, which becomes 79
                        // again.
                        val text = "7".plus(newValue.text)
                        input.value = input.value.copy(
                            text = text,
                            selection = TextRange(text.length)
                        )
                        onChange(text)
                        state.text = text
                    } else {
                        state.text = newValue.text
                        onChange(newValue.text)
                        // Unlike the prefixed branch, the selection from the edit is kept, so the
                        // cursor stays where the user put it when editing in the middle.
                        input.value = input.value.copy(
                            text = newValue.text,
                            selection = newValue.selection
                        )
                    }
                }

            },
            isError = state.showErrors(),
            textStyle = CustomTextStyles.textDarkRalmevan,
            label = {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Text(
                        text = stringResource(id = R.string.signin_screen_phone),
                        style = if (state.text.isEmpty() && !state.isFocused)
                            CustomTextStyles.labelTextStyleEmpty else CustomTextStyles.labelTextStyleNoEmpty
                    )
                }
            },
            visualTransformation = MaskVisualTransformation(
                "+# (###) ###-##-##"
            ),
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = Color.Transparent,
                cursorColor = Colors.darkRalmevan,
                focusedBorderColor = Colors.darkRalmevan,
                unfocusedBorderColor = Colors.borderColor
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Phone,
                imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(
                onDone = { onImeAction() },
                onNext = { onNextAction() }
            ),
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focusState ->
                    val isFocused = focusState.isFocused
                    // Focus changes here only affect the label style; unlike Name, losing focus
                    // does not enable errors.
                    state.onFocusChange(isFocused)
                }
        )
    // Drawn below the field whenever state.getError() is non-null.
    state.getError()?.let { error ->
        TextFieldError(textError = error)
    }
}
