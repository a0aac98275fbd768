/*
 * Draws a "sort by" picker: a heading, then one row per sorting option with its label and a radio
 * button. It keeps no state of its own, so which button is marked comes only from the SortingState
 * passed in. A click only reports the chosen option through onSelect. The mark moves once the
 * caller recomposes this with updated state.
 */
package com.ralmevan.app.ui.screens.catalog.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmevan.app.ui.screens.catalog.SortingOption
import com.ralmevan.app.ui.screens.catalog.SortingState
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles

/**
 * With the default no-op onSelect, taps change nothing on screen.
 */
@Composable
fun CatalogSorting(
    state: SortingState,
    onSelect: (SortingOption) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 28.dp, start = 27.dp, end = 39.dp, bottom = 46.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Сортировать по:",
            style = CustomTextStyles.textWhite.copy(
                fontWeight = FontWeight.W500,
                fontSize = 20.sp,
                lineHeight = 24.sp
            )
        )

        // Rows follow the order of state.options. An empty list leaves only the heading.
        state.options.forEach {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 16.dp, start = 5.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = it.name,
                    modifier = Modifier.wrapContentSize(),
                    style = CustomTextStyles.textWhite.copy(fontSize = 16.sp)
                )

                RadioButton(
                    selected = state.selectedOption == it,
                    onClick = {
                        onSelect(it)
                    },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = Colors.RedRalmevan,
                        unselectedColor = Colors.White
                    )
                )
            }
        }
    }
}
