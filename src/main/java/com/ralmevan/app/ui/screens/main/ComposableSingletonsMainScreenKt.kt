/*
 * Holds prebuilt composable lambdas that main-screen layouts pass into slots such as the top bar,
 * row content, lazy list items and text field placeholders. Each is a top-level value whose
 * receiver type fixes which slot scope can call it, and none takes parameters or keeps state.
 */
package com.ralmevan.app.ui.screens.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmevan.app.R
import com.ralmevan.app.main.SquidTopBar
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles

/**
 * Hands SquidTopBar the title as a resource id rather than a resolved string.
 */
internal val mainTopBar: @Composable () -> Unit = {
    SquidTopBar(R.string.main_screen_title)
}

/**
 * The RowScope receiver means this can only be invoked inside a Row-scoped slot, such as a
 * button's content.
 */
internal val plusIcon: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_plus_white),
        contentDescription = "",
    )
}

/**
 * The LazyItemScope receiver lets this be passed directly as a lazy list item body, inset 16dp
 * from the start and 27dp from the top.
 */
internal val categoriesHeading: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.main_screen_category),
        modifier = Modifier.padding(
            start = 16.dp,
            top = 27.dp,
        ),
        fontSize = 20.sp,
        style = CustomTextStyles.textDarkRalmevanW500,
    )
}

/**
 * The placeholder is a fixed literal rather than a string resource, so it stays the same under
 * every locale.
 */
internal val searchPlaceholder: @Composable () -> Unit = {
    Text(
        text = "Поиск...",
        style = CustomTextStyles.textDarkRalmevan,
    )
}

/**
 * Right-pointing chevron tinted with darkRalmevan.
 */
internal val chevronRightIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.ChevronRight,
        contentDescription = "OnBackIcon",
        modifier = Modifier,
        tint = Colors.darkRalmevan,
    )
}
