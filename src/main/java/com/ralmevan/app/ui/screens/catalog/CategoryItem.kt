/*
 * Draws one tappable catalog row for a Category. On the left is a fixed-width thumbnail that loads
 * asynchronously. On the right are the name, a right-arrow icon and a divider underneath. Taps
 * anywhere on the row go to the onClick callback, and nothing is drawn when the category has no
 * name.
 */
package com.ralmevan.app.ui.screens.catalog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ralmevan.app.R
import com.ralmevan.app.main.api.responses.Category
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles

/**
 * onClick defaults to an empty lambda, so callers that leave it out still get a clickable row
 * whose taps do nothing.
 */
@Composable
fun CategoryItem(category: Category, onClick: () -> Unit = {}) {
    // This check gates the whole row, so a category with a null name takes no height at all rather
    // than leaving an empty 72 dp slot, and it lets category.name be passed to Text below as a
    // non-null String.
    if(category.name != null) {
        // The row height is fixed at 72 dp. The inner text row is 71 dp, which leaves 1 dp for the
        // Divider under it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .clickable { onClick() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The thumbnail column is 100 dp wide. After 8 dp start and 16 dp end padding, the
            // image gets 76 dp of width, and 8 dp top and bottom padding leave 56 dp of height
            // inside the 72 dp row.
            Column(
                modifier = Modifier
                    .width(100.dp)
                    .padding(start = 8.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // One placeholder drawable covers loading, load failure and the fallback case
                // where imageUrl is null. The onError lambda is empty, so a failure only swaps in
                // that drawable.
                AsyncImage(
                    contentScale = ContentScale.FillHeight,
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(category.imageUrl)
                        .crossfade(true)
                        .build(),
                    placeholder = painterResource(id = R.drawable.ic_placeholder_78x78),
                    error = painterResource(id = R.drawable.ic_placeholder_78x78),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize(),
                    onError = {},
                    fallback = painterResource(id = R.drawable.ic_placeholder_78x78)
                )
            }
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row (
                    modifier = Modifier.fillMaxWidth().height(71.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(2f) makes the name take the width left after the arrow column's
                    // wrapped size, which pushes the arrow to the end of the row.
                    Text(
                        text = category.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(2f),
                        textAlign = TextAlign.Start,
                        style = CustomTextStyles.textDarkRalmevan
                    )
                    Column(
                        modifier = Modifier
                            .wrapContentSize(),
                        horizontalAlignment = Alignment.End,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Column(
                            modifier = Modifier,
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top
                        ) {
                            // The 16 dp horizontal padding adds 32 dp to the icon's width. A null
                            // contentDescription marks the arrow as decorative for accessibility
                            // services.
                            Icon(
                                painter = painterResource(
                                    id = R.drawable.ic_arrow_right_24dp,
                                ),
                                tint = Colors.darkRalmevan,
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                            )
                        }
                    }
                }
                // The Divider lives inside the right-hand column, so the separator starts after
                // the thumbnail instead of spanning the full row width.
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = Colors.lightGrey
                )
            }
        }
    }
}
