/*
 * Shows a loyalty row with the bonus point count and a button that opens the loyalty web view
 * through the onClick callback. The row measures its own width after layout and stores it in
 * remembered state. The points text reads that state to pick its font size, so a width change
 * recomposes the text. Nothing is drawn when the details are null.
 */
package com.ralmevan.app.ui.screens.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize

import com.ralmevan.app.R
import com.ralmevan.app.main.api.responses.LoyaltyProgramDetails
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles
import com.ralmevan.app.ui.screens.webview.WebviewContent

@Composable
internal fun LazyItemScope.MainScreenLoyaltyItem(
	loyaltyProgramDetails: LoyaltyProgramDetails?,
	onClick: (MainScreenNavigationEvent) -> Unit
) {
	if (loyaltyProgramDetails != null) {
		// Holds the row's last measured size in pixels. It starts at Size.Zero, so the first frame
		// uses the smaller font until onGloballyPositioned reports a width.
		val state = remember { mutableStateOf(Size.Zero) }
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(start = 16.dp, top = 30.dp, end = 16.dp, bottom = 0.dp)
				.onGloballyPositioned {
					// Runs after layout; writing a changed size makes the points Text recompose
					// with the matching font size.
					state.value = it.size.toSize()
				},
			verticalAlignment = Alignment.CenterVertically,
			horizontalArrangement = Arrangement.SpaceBetween
		) {
			Column {
				Text(
					text = stringResource(id = R.string.main_screen_points_label),
					fontSize = 16.sp,
					style = CustomTextStyles.textDarkRalmevanW400
				)
				// A null bonusCount is shown as 0. The width check below compares pixels, not dp:
				// a 1080-pixel row gets 24.sp, while a 900-pixel row gets 18.sp.
				Text(
					text = stringResource(
						id = R.string.main_screen_points,
						loyaltyProgramDetails.bonusCount ?: 0
					),
					// Smaller font when the row is narrow
					fontSize = if (
						state.value.width <= 984f
					) 18.sp else 24.sp,
					style = CustomTextStyles.textDarkRalmevanW700
				)
			}
			// Does not navigate itself; it hands a WebView event to the caller's onClick.
			Button(
				onClick = { onClick(MainScreenNavigationEvent.WebView(WebviewContent.Loyalty)) },
				modifier = Modifier.defaultMinSize(
					minWidth = 44.dp,
					minHeight = 44.dp
				),
				shape = RoundedCornerShape(4.dp),
				colors = ButtonDefaults.buttonColors(
					backgroundColor = Colors.RedRalmevan,
					contentColor = Colors.White
				),
				contentPadding = PaddingValues(
					vertical = 10.dp,
					horizontal = 0.dp
				)
			) {
				Icon(
					imageVector = Icons.Filled.ArrowForward,
					contentDescription = "",
					modifier = Modifier.size(24.dp)
				)
			}
		}
	}
}
