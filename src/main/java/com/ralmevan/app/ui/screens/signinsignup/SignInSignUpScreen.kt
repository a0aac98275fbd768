/*
 * Builds the header shared by the sign-in and sign-up screens: a full-width Box that stacks an
 * optional back chevron button at the top start and a fixed-size logo at the top center. The
 * caller decides whether the chevron shows and what a tap does; by default it is shown and the tap
 * does nothing.
 */
package com.ralmevan.app.ui.screens.signinsignup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.ralmevan.app.R
import com.ralmevan.app.ui.themes.Colors

/**
 * The null contentDescription marks the logo as decorative for accessibility services, and its
 * size and position come wholly from the caller's modifier.
 */
@Composable
private fun Logo(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.ic_auth_ralmevan),
        contentDescription = null,
        modifier = modifier
    )
}

@Composable
fun SignInSignUpTopContent(
    showChevronLeft: Boolean = true,
    onBackPressed: () -> Unit = {}
) {
    // fillMaxWidth makes the logo's TopCenter alignment use the full available width rather than
    // the logo's own width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // When this is false only the logo is drawn, and it stays centered because the Box keeps
        // its full width.
        if (showChevronLeft) {
            IconButton(
                onClick = onBackPressed,
                modifier = Modifier.padding(top = 24.dp)
            ) {
                Icon(
                    imageVector = Icons.Filled.ChevronLeft,
                    modifier = Modifier
                        .align(Alignment.TopStart),
                    contentDescription = "OnBackIcon",
                    tint = Colors.redRalmevan
                )
            }
        }
        // The Box draws this after the button, so where the two overlap the logo is painted on
        // top; the 198 by 205 dp size is fixed, not scaled to the screen.
        Logo(
            modifier = Modifier
                .padding(top = 12.dp)
                .width(198.dp)
                .height(205.dp)
                .align(Alignment.TopCenter)
        )
    }
}
