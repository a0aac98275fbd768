/*
 * Wraps the material Switch with fixed colors and leaves state to the caller, who must pass the
 * new value back through checked for the switch to move.
 */
package com.ralmevan.app.ui.components

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralmevan.app.ui.themes.Colors

/**
 * Switch with a white thumb; the track is red when on and the light switch background when off.
 */
@Composable
fun CustomSwitch(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit
) {
    // Track alpha 1f shows both track colors at full strength instead of the Switch's default
    // translucent track.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = Colors.White,
            checkedTrackColor = Colors.RedRalmevan,
            checkedTrackAlpha = 1f,
            uncheckedThumbColor = Colors.White,
            uncheckedTrackColor = Colors.SwitchBackground,
            uncheckedTrackAlpha = 1f,
        )
    )
}
