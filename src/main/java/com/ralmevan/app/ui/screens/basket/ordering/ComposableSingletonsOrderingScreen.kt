/*
 * Holds reusable Compose lambdas: two field labels that take no input, and an item renderer. The
 * item renderer is an extension on RowScope that takes one PickupPoint and stacks three lines
 * vertically: its name, a row with a pin icon and the address, and its working hours. Any null
 * field of the point is shown as empty text instead of being left out.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmevan.app.main.api.responses.delivery.PickupPoint
import com.ralmevan.app.R
import com.ralmevan.app.ui.themes.CustomTextStyles

/**
 * The colour is set to Color.Unspecified, so the style's own colour is dropped and the text takes
 * the colour supplied by its surrounding context.
 */
internal val paymentTypeFieldLabel: @Composable () -> Unit = { Text(
    text = "Тип оплаты",
    style = CustomTextStyles.textDarkRalmevan.copy(
        color = Color.Unspecified,
    ),
) }

// Dropdown item for a pickup point: name, address with a pin icon, and working hours
internal val pickupPointDropdownItem: @Composable (RowScope.(PickupPoint) -> Unit) =
{ point: PickupPoint ->
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(
            top = 8.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The name goes first. A null name gives an empty string, and the Text is still drawn.
        Text(
            point.name ?: "",
            style = CustomTextStyles.textDarkRalmevan
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // With a null contentDescription the pin is decorative, and the address text beside it
            // carries the meaning for accessibility services.
            Icon(
                painter = painterResource(R.drawable.ic_bottom_menu_map_pin),
                contentDescription = null
            )

            Text(
                point.address ?: "",
                style = CustomTextStyles.textDarkRalmevan
            )
        }
        // Working hours use the shared style with only the font size cut to 12 sp.
        Text(
            point.worktime ?: "",
            style = CustomTextStyles.textDarkRalmevan.copy(
                fontSize = 12.sp
            )
        )
    }
}

/**
 * Uses the shared dark style unchanged, so it keeps that style's colour, unlike the payment-type
 * label.
 */
internal val pickupPointFieldLabel: @Composable () -> Unit = { Text(
text = "Пункт выдачи заказа",
style = CustomTextStyles.textDarkRalmevan
) }
