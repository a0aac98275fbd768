/*
 * Draws a small discount badge: a card with 3dp rounded corners on the red theme color, holding
 * the percent value and a percent sign in white, medium-weight 14sp text. The preview shows the
 * badge pinned to the top-end corner of a 40dp box.
 */
package com.ralmevan.app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles

/**
 * The caller's modifier sizes and places the card, while textModifier affects only the label and
 * defaults to 1dp horizontal padding with no vertical padding.
 */
@Composable
fun DiscountPercent(
    modifier: Modifier,
    percent: Int?,
    textModifier: Modifier = Modifier.padding(horizontal = 1.dp, vertical = 0.dp),
){
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(3.dp),
        backgroundColor = Colors.redRalmevan
    ) {
        // The label is the number followed by a percent sign, so a percent of 25 reads "25%".
        Text(
            text = "$percent%",
            modifier = textModifier,
            style = CustomTextStyles.textWhite.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                lineHeight = 24.sp
            )
        )
    }
}

@Preview
@Composable
fun DiscountPercentPreview() {
    Box(
        modifier = Modifier
            .size(40.dp)
    ) {
        // wrapContentSize keeps the badge at its text size inside the fixed box, and the 4dp
        // padding keeps it off the corner edges.
        DiscountPercent(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.TopEnd)
                .padding(4.dp),
            percent = 100,
        )
    }
}
