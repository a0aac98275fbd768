/*
 * Reusable composable icon lambdas for the product description screen. Each lambda is a val in an
 * object, so it is created once and shared by every caller. The info icon takes its modifier from
 * the caller, while the minus and plus icons take no parameters and always draw the same fixed
 * images.
 */
package com.ralmevan.app.ui.screens.catalog.description

import androidx.compose.foundation.Image
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.ralmevan.app.R

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsProductDescriptionScreenKt {
    /**
     * Passing Color.Unspecified turns off the Icon tint, so the drawable keeps its own colours.
     */
    @JvmField
    val infoTooltipIcon: @Composable (Modifier) -> Unit = { modifier ->
        Icon(
            painter = painterResource(R.drawable.ic_info_tooltip),
            contentDescription = null,
            modifier = modifier,
            tint = Color.Unspecified,
        )
    }

    @JvmField
    val minusIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_button_minus),
            contentDescription = "",
        )
    }

    @JvmField
    val plusIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_button_plus),
            contentDescription = "",
        )
    }
}
