/*
 * Two Compose input fields for the basket ordering step: a points field that keeps only digits and
 * shows them after a prefix, and a free-text promo code field. Each field reads and writes the
 * text in its state object and passes each accepted change to onChange. Each also reports focus
 * changes to the state and turns on error display when focus is lost. The label style depends on
 * whether the field is empty and unfocused, and an error line appears below the field whenever the
 * state reports it invalid. Two helpers return fixed error messages.
 */
package com.ralmevan.app.ui.screens.basket.ordering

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.ralmevan.app.core.utils.PrefixTransformation
import com.ralmevan.app.ui.screens.signinsignup.TextFieldError
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles

/**
 * The state defaults to a remembered PointsState, so a caller that needs to read the value must
 * pass its own instance.
 */
@Composable
fun Points(
    state: PointsState = remember { PointsState() },
    imeAction: ImeAction = ImeAction.Next,
    onImeAction: () -> Unit = {},
    onChange: (String) -> Unit = {}
) {
    // The "₿ " prefix is added only when drawing, so state.text and onChange always hold plain
    // digits.
    OutlinedTextField(
        value = state.text,
        onValueChange = {
            // Input longer than 100 characters is ignored; only digits are kept
            if (it.length <= 100) {
                // The length check runs before filtering. Pasting "1 200" (5 characters) stores
                // "1200" and sends "1200" to onChange. A 101-character paste is dropped and the
                // previous text stays.
                val digits = it.filter { s -> s.isDigit() }
                state.text = digits
                onChange(digits)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged {
                // Focus is passed on at every change. enableShowErrors is called only when the
                // field loses focus, never while it is focused.
                state.onFocusChange(it.isFocused)
                if (!it.isFocused) state.enableShowErrors()
            },
        textStyle = MaterialTheme.typography.body2,
        label = {
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                // The label uses labelTextStyleEmpty only when the text is empty and the field is
                // unfocused. Otherwise it uses labelTextStyleNoEmpty.
                Text(
                    text = "Баллы",
                    style = if(state.text.isEmpty() && !state.isFocused) CustomTextStyles.labelTextStyleEmpty else CustomTextStyles.labelTextStyleNoEmpty
                )
            }
        },
        isError = !state.valid,
        visualTransformation = PrefixTransformation(prefix = "₿ "),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number,
            imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(
            onDone = { onImeAction() }
        ),
        singleLine = true,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = Colors.DarkRalmevan,
            focusedBorderColor = Colors.DarkRalmevan,
            unfocusedBorderColor = Colors.BorderColor
        )
    )

    // The message shows state.max as the upper bound, for example "Введите значение до 500" when
    // max is 500.
    if(!state.valid) TextFieldError("Введите значение до ${state.max}")
}

@Composable
fun PromoCode(
    state: PromoState = remember { PromoState() },
    imeAction: ImeAction = ImeAction.Next,
    onImeAction: () -> Unit = {},
    onChange: (String) -> Unit = {}
) {
    // Unlike Points, the promo field stores input exactly as typed, with no filtering or length
    // limit.
    OutlinedTextField(
        value = state.text,
        onValueChange = {
            state.text = it
            onChange(it)
        },
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged {
                state.onFocusChange(it.isFocused)
                if (!it.isFocused) state.enableShowErrors()
            },
        textStyle = MaterialTheme.typography.body2,
        label = {
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                Text(
                    text = "Промокод",
                    style = if(state.text.isEmpty() && !state.isFocused) CustomTextStyles.labelTextStyleEmpty else CustomTextStyles.labelTextStyleNoEmpty
                )
            }
        },
        isError = !state.valid,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(
            onDone = { onImeAction() }
        ),
        singleLine = true,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = Colors.DarkRalmevan,
            focusedBorderColor = Colors.DarkRalmevan,
            unfocusedBorderColor = Colors.BorderColor
        )
    )

    // The message is fixed and does not depend on the entered code.
    if(!state.valid) TextFieldError("Промо-код недействителен")
}

/**
 * Returns the same message for any input string.
 */
private fun pointsValidationError(points: String): String {
    return "Недопустимое количество баллов"
}

/**
 * Returns the same message for any input string and can be called from outside this file.
 */
fun promoValidationError(promo: String): String {
    return "Промо-код недействителен"
}
