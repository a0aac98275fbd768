/*
 * Two catalog composables: a search field whose text is owned by the caller, and a
 * connection-error view that retries once the network returns. QueryField keeps no text state; it
 * displays the query it is given and reports each edit, and each tap on the clear button, through
 * updateQuery. So the text changes on screen only when the caller passes the new value back.
 * NetworkError checks the given NetworkStatusUi on every composition and either calls invalidate
 * directly or draws ErrorPlaceholder with two string resources and the same invalidate as its
 * retry.
 */
package com.ralmevan.app.ui.screens.catalog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.ralmevan.app.R
import com.ralmevan.app.ui.components.ErrorPlaceholder
import com.ralmevan.app.ui.themes.Colors

/**
 * Example: with query = null the field shows empty text; typing "a" calls updateQuery("a"), and
 * "a" appears only after the caller recomposes with query = "a". The 0.9 vertical scale is applied
 * when drawing, so the layout still reserves the field's unscaled height, including its 16 dp top
 * padding, while the drawn field shrinks toward its centre.
 */
@Composable
fun QueryField(
    isVisible: Boolean,
    query: String?,
    updateQuery: (String) -> Unit,
    onDone: () -> Unit = {}
) {
    // While isVisible is false, the field fades out and then leaves the layout.
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // A null query shows as an empty field. The callbacks are remembered with their lambdas as
        // keys, so the field gets the same instances until the caller passes new ones. The Done
        // key on the keyboard calls onDone, which does nothing by default.
        OutlinedTextField(
            value = query.orEmpty(),
            onValueChange = remember<(String) -> Unit>(updateQuery) { { updateQuery(it) } },
            placeholder = {
                Icon(
                    imageVector = Icons.Filled.Search,
                    tint = Colors.darkRalmevan,
                    contentDescription = null,
                )
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = remember<KeyboardActionScope.() -> Unit>(onDone) { { onDone() } }
            ),
            modifier = Modifier
                .fillMaxWidth()
                .scale(scaleX = 1f, scaleY = 0.9f)
                .padding(start = 12.dp, end = 12.dp, top = 16.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = Colors.darkRalmevan,
                cursorColor = Colors.darkRalmevan,
                focusedBorderColor = Colors.darkRalmevan,
                unfocusedBorderColor = Colors.borderColor,
            ),
            shape = RoundedCornerShape(4.dp),
            trailingIcon = {
                IconButton(onClick = { updateQuery("") }) {
                    // The clear button is shown even when the text is already empty and then still
                    // calls updateQuery with an empty string; it always sends "", never null.
                    Icon(
                        Icons.Filled.Clear,
                        contentDescription = "Clear",
                        tint = Colors.darkRalmevan
                    )
                }
            },
        )
    }
}

/**
 * invalidate runs during composition rather than in an effect, so it runs again on each
 * recomposition while the status stays Available, and nothing is drawn in that case. Any other
 * status shows the placeholder, whose retry calls the same invalidate.
 */
@Composable
fun NetworkError(networkStatus: NetworkStatusUi, invalidate: () -> Unit) {
    // Once the network is available again, retry right away instead of showing the error
    if (networkStatus is NetworkStatusUi.Available) invalidate()
    else
        ErrorPlaceholder(
            title = stringResource(id = R.string.catalog_connection_lost),
            subtitle = stringResource(id = R.string.catalog_check_connection_and_retry),
            invalidate = invalidate,
        )
}
