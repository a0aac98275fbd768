/*
 * Builds a layered set of styled Material buttons. CustomButton fixes the shape and the white
 * content color over a chosen background. CustomTextButton fills that button with uppercased text
 * in the shared button style. The red, green and dark variants only choose the background and
 * default sizing. Each layer forwards its click handler, modifier and padding unchanged to the
 * layer below, so styling set at the bottom applies to every variant, and a preview composable
 * stacks several of them for the design tool.
 */
package com.ralmevan.app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles

/**
 * @description Кастомная кнопка
 *
 * @param onClick - действие по нажатию
 * @param content - текст/иконка
 * @param modifier - модификаторы например для  размеров (ширина, высота...)
 * @param backgroundColor - цвет заливки
 * @param enabled - активна ли кнопка (при enabled = false onClick не отработает)
 */
@Composable
fun CustomButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 21.dp),
    backgroundColor: Color = Colors.redRalmevan,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // Material Button supplies the click handling and the disabled look. Only the background and
    // content colors are set here, so disabled colors come from ButtonDefaults. The default
    // padding of 16dp sideways and 21dp top and bottom puts 42dp of vertical space around the
    // content.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = Colors.white,
        ),
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * @description Кастомная кнопка
 *
 * @param onClick - действие по нажатию
 * @param text - текст в кнопке
 * @param modifier - модификаторы например для  размеров (ширина, высота...)
 * @param backgroundColor - цвет заливки
 * @param enabled - активна ли кнопка (при enabled = false onClick не отработает)
 */
@Composable
fun CustomTextButton(
    onClick: () -> Unit,
    enabled: Boolean = true,
    text: String,
    backgroundColor: Color = Colors.redRalmevan,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 21.dp),
) {
    // onClick is passed by position because it is the first parameter of CustomButton. The
    // trailing lambda becomes the RowScope content.
    CustomButton(
        onClick,
        modifier = modifier,
        contentPadding = contentPadding,
        backgroundColor = backgroundColor,
        enabled = enabled,
    ) {
        // The label is uppercased before display, so "Оформить заказ" renders as "ОФОРМИТЬ ЗАКАЗ".
        // Its color comes from the button's white content color unless textStyleButton sets one.
        Text(
            text = text.uppercase(),
            style = CustomTextStyles.textStyleButton,
        )
    }
}

/**
 * Red variant: it passes no background or enabled value, so it takes the redRalmevan default and
 * is always enabled.
 */
@Composable
fun TextButtonRed(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 21.dp),
) {
    CustomTextButton(
        onClick,
        text = text,
        modifier = modifier,
        contentPadding = contentPadding,
    )
}

/**
 * Green variant: it differs from the red one only in its Colors.green2 background. It is likewise
 * always enabled.
 */
@Composable
fun TextButtonGreen(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 21.dp),
) {
    CustomTextButton(
        onClick,
        text = text,
        modifier = modifier,
        contentPadding = contentPadding,
        backgroundColor = Colors.green2,
    )
}

/**
 * Dark variant: it is the only one of the three color variants that exposes enabled. Its default
 * modifier stretches it to full width with 24dp of padding on each side.
 */
@Composable
fun TextButtonDark(
    onClick: () -> Unit,
    enabled: Boolean = true,
    text: String,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = 24.dp),
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 21.dp),
) {
    CustomTextButton(
        onClick,
        enabled = enabled,
        text = text,
        modifier = modifier,
        contentPadding = contentPadding,
        backgroundColor = Colors.darkRalmevan,
    )
}

/**
 * Design-time preview only; every click handler in it is empty.
 */
@Preview
@Composable
fun CustomButtonPreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With empty content, this button shows as a bare red bar whose height comes only from its
        // padding and whose width comes from the full-width modifier.
        CustomButton(
            onClick = { },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp),
            content = { },
        )

        Spacer(modifier = Modifier.height(16.dp))

        // No modifier is given, so this button wraps its width to the text and is centered by the
        // Column.
        TextButtonGreen(
            onClick = { },
            text = "Оформить заказ",
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The modifier passed here matches TextButtonDark's default, so the result is the same as
        // omitting it.
        TextButtonDark(
            onClick = { },
            text = "Оформить заказ",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp),
        )

        Spacer(modifier = Modifier.height(16.dp))

        // With wrapped size, 10dp outer padding and empty content, this button is only as large as
        // its padding and Material's minimum button size.
        CustomButton(
            onClick = { },
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(10.dp),
            content = { },
        )

        // IconButton with empty content, so it draws nothing visible beyond its click area.
        IconButton(
            onClick = { },
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            content = { },
        )
    }
}
