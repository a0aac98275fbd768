/*
 * Provides two small catalog composables. The first is a centered two-line message for an empty
 * result. The second is a filter icon button for a top bar's action row. The placeholder fills its
 * parent and centers a padded column of localized texts, whose styles come from the shared text
 * styles with only the size changed. The button only forwards its click to the caller's callback
 * and holds no state of its own.
 */
package com.ralmevan.app.ui.screens.catalog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmevan.app.R
import com.ralmevan.app.ui.themes.CustomTextStyles

// Shown when the catalog has no results for the current query.
@Composable
fun CatalogEmptyPlaceholder() {
    // The Box fills the space the caller gives and centers its child, so the placement depends on
    // the parent's size rather than the screen's.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Vertical padding applies both above and below, so the two texts stay centered in the
        // Box. On a screen shorter than about 400dp plus the text height, the Column is taller
        // than the Box.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 200.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // copy changes only the font size and keeps the rest of the shared style.
            Text(
                text = stringResource(R.string.catalog_nothing_found),
                style = CustomTextStyles.textDarkRalmevanW600.copy(
                    fontSize = 20.sp
                )
            )
            // The second line uses the regular-weight shared style at a smaller size under the
            // heavier heading.
            Text(
                text = stringResource(R.string.catalog_changing_query),
                style = CustomTextStyles.textDarkRalmevan.copy(
                    fontSize = 16.sp
                )
            )
        }
    }
}

// Filter action shown in the catalog top bar.
@Composable
fun RowScope.CatalogTopBarActions(
    onFilterClick: () -> Unit = {}
) {
    // The RowScope receiver means this can only be called inside a Row, such as a top bar's
    // actions slot. With the default no-op callback, the button still shows but does nothing.
    IconButton(
        onClick = onFilterClick,
        modifier = Modifier.wrapContentSize()
    ) {
        // The 8dp padding sits inside the button, so the funnel is drawn inset within the button's
        // touch area.
        Icon(
            painter = painterResource(id = R.drawable.icon_funnel),
            contentDescription = "Filter",
            modifier = Modifier.padding(8.dp)
        )
    }
}
