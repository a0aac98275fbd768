package com.ralmevan.app.ui.themes

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Content on background and surface is drawn in DarkRalmevan, not black; on primary, secondary and
 * error it is white.
 */
val LightDefaultColorScheme = lightColors(
    primary = Colors.RedRalmevan,
    secondary = Colors.DarkRalmevan,
    background = Colors.White,
    surface = Colors.White,
    error = Color.Red,
    onPrimary = Color.White,
    onSecondary = Color.White,
    onBackground = Colors.DarkRalmevan,
    onSurface = Colors.DarkRalmevan,
    onError = Color.White,
)

@Composable
fun MainTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = LightDefaultColorScheme,
        content = content,
    )
}
