/*
 * Shows a full-screen adult-content warning with a close icon, a warning image, a centered message
 * and a "+18" confirm button. AdultDisclaimerRoute gets its view model through Hilt and wraps the
 * confirm action so that model.update() runs before navigateCategory, while close is passed
 * through untouched. AdultDisclaimerScreen holds no state and only calls the lambdas it is given,
 * so it can be shown without any view model.
 */
package com.ralmevan.app.ui.screens.adult

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ralmevan.app.R
import com.ralmevan.app.ui.components.CustomButton
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles

@Composable
internal fun AdultDisclaimerRoute(
    model: AdultDisclaimerViewModel = hiltViewModel(),
    navigateCategory: () -> Unit = { },
    close: () -> Unit
) {
    // The confirm lambda calls update() before navigateCategory(), so the model is updated before
    // navigation starts; closing the screen never calls update().
    AdultDisclaimerScreen({
                              model.update()
                              navigateCategory()
    }, close)
}

@Composable
internal fun AdultDisclaimerScreen(
    navigateCategory: () -> Unit = { },
    close: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Arrangement.End in a full-width row pins the close icon to the top-right corner, 24dp
        // below the column top.
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Only this 24dp icon is clickable, and tapping it calls close() directly.
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "close",
                modifier = Modifier
                    .size(24.dp)
                    .clickable { close() },
                colorFilter = ColorFilter.tint(Colors.RedRalmevan)
            )
        }
        // The 100dp top padding pushes the warning image well below the close row.
        Image(
            painter = painterResource(id = R.drawable.ic_error_exclamation_mark),
            contentDescription = "",
            modifier = Modifier.padding(top = 100.dp)
        )

        Text(
            text = stringResource(id = R.string.category_adult_disclaimer),
            textAlign = TextAlign.Center,
            style = CustomTextStyles.TextDarkRalmevan.copy(
                fontSize = 20.sp,
                fontWeight = FontWeight.W600
            )
        )

        // A fixed 100dp gap separates the message from the button, whatever the screen height.
        Spacer(Modifier.size(100.dp))

        // The button only calls navigateCategory; in the route, that lambda already includes the
        // update() call.
        CustomButton(
            onClick = { navigateCategory() },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            content = {
                Text(
                    text = "+18",
                    style = CustomTextStyles.TextLightRalmevan.copy(
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.W600
                    )
                )
            }
        )
    }
}
