/*
 * Composable dropdown arrow: a transparent circular Surface holding a white icon that reflects and
 * toggles the shared expanded state.
 */
package com.ralmevan.app.ui.screens.catalog.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.ralmevan.app.R
import com.ralmevan.app.ui.themes.Colors

private class CategoryFilterSurfaceContent(
    private val expanded: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Surface(
            shape = CircleShape,
            color = Color.Transparent,
        ) {
            // While expanded, the icon is mirrored vertically (scaleY -1, otherwise 1), so the
            // arrow points the other way. Tapping it inverts expanded, and the next recomposition
            // flips the icon. Because contentDescription is null, accessibility services get no
            // label for it.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_dropdown),
                contentDescription = null,
                modifier =
                    Modifier
                        .scale(
                            scaleX = 1f,
                            scaleY = if (!expanded.value) 1f else -1f,
                        ).clickable { expanded.value = !expanded.value },
                tint = Colors.white,
            )
        }
    }
}
