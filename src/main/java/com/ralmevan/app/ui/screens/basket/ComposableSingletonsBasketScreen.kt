/*
 * Provides four composable lambdas for basket controls. Two are labels that pair a text with the
 * cart-clear icon, and two are tinted icons for decreasing and increasing. Each lambda is stored
 * once in a private val and returned by an internal getter, so every read hands out the same
 * instance. The two labels take a RowScope receiver and fit only a row-based content slot, such as
 * a Material Button's content. The two icons take no receiver and fit any composable slot.
 */
package com.ralmevan.app.ui.screens.basket

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmevan.app.R
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles

import java.util.Locale

/**
 * Because the lambdas live in an object, they are built once, when the object is first accessed,
 * rather than on every recomposition of a caller.
 */
object ComposableSingletonsBasketScreenKt {
    // отображение кнопки очистки корзины
    private val clearBasketLabelContent: @Composable (RowScope.() -> Unit) =
        { // внутренний Composable элемент (кнопка)
            Text(
                text = stringResource(R.string.basket_clear_basket).uppercase(Locale.ROOT),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 14.dp, top = 10.dp, end = 13.dp, bottom = 10.dp),
                style = CustomTextStyles.textWhite14W500,
                letterSpacing = 1.25.sp
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_cart_clear),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 0.dp, top = 9.dp, end = 9.dp, bottom = 9.dp)
            )
        }
    /**
     * The text is uppercased with Locale.ROOT, so the result does not change with the device
     * language. The icon has no content description, so only the text describes the control.
     */
    internal val clearBasketLabel: @Composable (RowScope.() -> Unit)
        get() = clearBasketLabelContent

    /**
     * Like clearBasketLabel, this needs a RowScope receiver, so it only fits a Row-based slot. The
     * icon is tinted red to match the text.
     */
    private val removeLabelContent: @Composable (RowScope.() -> Unit) =
        {
            Text(
                text = stringResource(R.string.remove),
                modifier = Modifier.padding(start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp),
                style = CustomTextStyles.textRedRalmevan14.copy(
                    fontWeight = FontWeight.W400, lineHeight = 17.sp
                )
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_cart_clear),
                contentDescription = null,
                modifier = Modifier.padding(start = 0.dp, top = 3.dp, end = 5.dp, bottom = 3.dp),
                tint = Colors.redRalmevan
            )
        }
    /**
     * Unlike clearBasketLabel, the text keeps the casing of its string resource and uses the red
     * style set to weight W400 with a 17.sp line height.
     */
    internal val removeLabel: @Composable (RowScope.() -> Unit)
        get() = removeLabelContent

    // кнопка уменьшения
    private val minusIconContent: @Composable (() ->
    Unit) =
        {
            Icon(
                painter = painterResource(id = R.drawable.ic_minus),
                contentDescription = null,
                modifier = Modifier.padding(start = 5.dp, top = 6.5.dp, end = 3.dp, bottom = 6.5.dp),
                tint = Colors.darkRalmevan
            )
        }
    /**
     * The 6.5.dp padding above and below adds 13.dp to the icon's height, and the start and end
     * padding add 8.dp to its width.
     */
    internal val minusIcon: @Composable (() -> Unit)
        get() = minusIconContent

    // кнопка увеличения
    private val plusIconContent: @Composable (() ->
    Unit) =
        {
            Icon(
                painter = painterResource(id = R.drawable.ic_plus),
                contentDescription = null,
                modifier = Modifier.padding(start = 5.dp, top = 6.5.dp, end = 3.dp, bottom = 6.5.dp),
                tint = Colors.darkRalmevan
            )
        }
    /**
     * Same padding and tint as minusIcon; only the drawable differs.
     */
    internal val plusIcon: @Composable (() -> Unit)
        get() = plusIconContent
}
