/*
 * Compose building blocks that show loading, error and retry states, mostly for screens driven by
 * Paging 3 load states. HandlePagingLoading and HandleAppendLoading read those states and choose
 * among the spinners and placeholders defined here. Each placeholder gets a retry callback that
 * leads back to the caller's invalidate lambda. Full-screen pieces fill the available space, while
 * the append variants only fill the width, so they can sit at the end of a list. isInvisibleList
 * and showMessage are plain functions that can be called outside composition.
 */
package com.ralmevan.app.ui.components

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.ralmevan.app.R
import com.ralmevan.app.ui.screens.catalog.NetworkStatusUi
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles

/**
 * Full-size by default through the modifier parameter; a caller that passes its own modifier
 * replaces fillMaxSize rather than adding to it. Content stacks from the top, with the image
 * pushed down 60dp.
 */
@Composable
fun Loading(
    modifier: Modifier = Modifier.fillMaxSize(),
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_loading),
            contentDescription = "",
            modifier = Modifier.padding(top = 60.dp)
        )
        Text(
            text = stringResource(id = R.string.loading),
            style = CustomTextStyles.textDarkRalmevanW600.copy(
                fontSize = 20.sp,
            ),
        )
    }
}

/**
 * Fills the whole available space with backgroundColor behind a centred 40dp progress ring, so it
 * can cover content underneath while loading; the default background is Colors.black80.
 */
@Composable
fun SpinnerLoading(
    backgroundColor: Color = Colors.black80
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(40.dp),
            color = Color.Red,
            strokeWidth = 4.dp
        )
    }
}

/**
 * Takes the full width but only its own height, so it fits as a list footer while the next page
 * loads.
 */
@Composable
fun AppendLoading() {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(40.dp),
            color = Color.Red,
            strokeWidth = 4.dp
        )
    }
}

/**
 * Full-screen error state with fixed texts. The retry button appears only when isInvalidateButton
 * is true, and tapping it calls invalidate, which does nothing by default.
 */
@Composable
fun ErrorPlaceholder(
    isInvalidateButton: Boolean = true,
    invalidate: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 100.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_error_exclamation_mark),
            contentDescription = ""
        )
        Text(
            text = "Временные неполадки",
            style = CustomTextStyles.textDarkRalmevan.copy(
                fontSize = 20.sp,
                fontWeight = FontWeight.W600,
            )
        )
        Text(
            text = "Ошибка на сервере",
            modifier = Modifier.padding(top = 12.dp),
            style = CustomTextStyles.textDarkRalmevan
        )
        if (isInvalidateButton) {
            CustomButton(
                onClick = { invalidate() },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 100.dp)
            ) {
                Text("Повторить", style = CustomTextStyles.textStyleButton)
            }
        }
    }
}

/**
 * Width-only error block for a failed next-page load. The message is shown centred, and the retry
 * button is always present, sized to its content.
 */
@Composable
fun AppendErrorPlaceholder(
    message: String,
    invalidate: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = message,
            textAlign = TextAlign.Center,
            style = CustomTextStyles.textDarkRalmevan
        )
        CustomButton(
            onClick = { invalidate() },
            modifier = Modifier
                .padding(top = 16.dp)
                .wrapContentWidth()
                .wrapContentHeight()
        ) {
            Text("Повторить", style = CustomTextStyles.textStyleButton)
        }
    }
}

/**
 * Same layout as the fixed-text ErrorPlaceholder, but with caller-supplied title and subtitle. A
 * positional call with only a Boolean and a lambda, as in HandlePagingLoading, resolves to the
 * fixed-text overload instead.
 */
@Composable
fun ErrorPlaceholder(
    title: String,
    subtitle: String,
    isInvalidateButton: Boolean = true,
    invalidate: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 100.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_error_exclamation_mark),
            contentDescription = ""
        )
        Text(
            text = title,
            style = CustomTextStyles.textDarkRalmevan.copy(
                fontSize = 20.sp,
                fontWeight = FontWeight.W600,
            )
        )
        Text(
            text = subtitle,
            modifier = Modifier.padding(top = 12.dp),
            style = CustomTextStyles.textDarkRalmevan
        )
        if (isInvalidateButton) {
            CustomButton(
                onClick = { invalidate() },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 100.dp)
            ) {
                Text("Повторить", style = CustomTextStyles.textStyleButton)
            }
        }
    }
}

/**
 * The toast is created and shown directly during composition rather than inside an effect, so
 * every composition that reaches this call shows it again.
 */
@Composable
fun ShowSystemMessage(
    message: String
) {
    Toast.makeText(LocalContext.current, message, Toast.LENGTH_SHORT).show()
}

@Composable
fun <T : Any> HandlePagingLoading(
    lazyPagingItems: LazyPagingItems<T>,
    invalidate: () -> Unit,
    showPlaceholder: () -> Unit = { }
) {
    // Branch order sets priority: refresh states are checked before append states, so a refresh
    // Loading or Error replaces the whole content even while an append is running or has failed.
    // showPlaceholder runs only when neither refresh nor append is Loading or Error, and it is
    // invoked during composition.
    when {
        lazyPagingItems.loadState.refresh is LoadState.Loading -> Loading()
        // The placeholder's retry button calls invalidate.
        lazyPagingItems.loadState.refresh is LoadState.Error -> ErrorPlaceholder(
            true,
            { invalidate() }
        )

        lazyPagingItems.loadState.append is LoadState.Loading -> AppendLoading()
        // An error without a message becomes an empty string, so the block then shows only the
        // retry button.
        lazyPagingItems.loadState.append is LoadState.Error -> AppendErrorPlaceholder(
            message = (lazyPagingItems.loadState.append as LoadState.Error).error.message ?: "",
            invalidate = { invalidate() }
        )

        else -> {
            showPlaceholder()
        }
    }
}

@Composable
fun HandleAppendLoading(
    appendLoadState: LoadState,
    networkStatus: NetworkStatusUi,
    invalidate: () -> Unit
) {
    // Remembered across recompositions, so once set, the connection-lost view stays selected for
    // later Error states until the retry button clears it.
    var isNetworkError by remember { mutableStateOf(false) }

    // Ошибка при недоступной сети — показываем сообщение о потере соединения
    if (appendLoadState is LoadState.Error && networkStatus is NetworkStatusUi.Unavailable) {
        isNetworkError = true
    }

    // Example: an append fails while networkStatus is Unavailable, so the flag is true and the
    // connection-lost message shows. When networkStatus later becomes Available, the
    // LaunchedEffect keyed on it restarts and calls invalidate. A failure while the network is
    // reported available takes the else branch and shows the error's own message.
    when (appendLoadState) {
        is LoadState.Loading -> AppendLoading()
        is LoadState.Error -> {
            if (isNetworkError) {
                AppendErrorPlaceholder(
                    message = stringResource(R.string.catalog_connection_lost),
                    invalidate = {
                        invalidate()
                        isNetworkError = false // Сброс после попытки
                    }
                )
                // Автоматический ретрай при восстановлении сети
                LaunchedEffect(networkStatus) {
                    // The effect restarts whenever networkStatus changes, but only the Available
                    // status triggers a retry; any other status leaves the error on screen.
                    if (networkStatus is NetworkStatusUi.Available) {
                        invalidate()
                    }
                }
            } else {
                // The caller's invalidate is passed unchanged here, since there is no network flag
                // to reset.
                AppendErrorPlaceholder(
                    message = appendLoadState.error.message ?: "",
                    invalidate = invalidate
                )
            }
        }

        is LoadState.NotLoading -> {}
    }
}

/**
 * Expects at least three entries in the order prepend, append, refresh; a shorter list throws
 * IndexOutOfBoundsException. Null entries match none of the checks below, so they never make the
 * result true.
 */
fun isInvisibleList(refreshStates: List<LoadState?>): Boolean {
    val prepend = refreshStates[0]
    val append = refreshStates[1]
    val refresh = refreshStates[2]

    // Any refresh or append error hides the list, whatever the prepend state.
    if (refresh is LoadState.Error || append is LoadState.Error) {
        return true
    }

    // Example: [Error, NotLoading, Loading] returns true, while [Error, Loading, Loading] and
    // [NotLoading, NotLoading, Loading] both return false.
    if (prepend is LoadState.Error && append is LoadState.NotLoading && refresh is LoadState.Loading) {
        return true
    }

    return false
}

/**
 * Non-composable counterpart of ShowSystemMessage, for code that runs outside composition and
 * holds its own Context.
 */
fun showMessage(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
