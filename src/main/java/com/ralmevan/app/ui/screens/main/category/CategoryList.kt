/*
 * Shows categories as a grid of square, tappable cards, two per row. Each card shows a remote
 * image, a darkening gradient, and the category's name and optional subtitle at the bottom.
 * CategoryList works out one card size from the screen width and places the cards in a flow row.
 * CategoryItem draws a single card and passes taps back through the shared click callback.
 * PreviewCategory feeds two sample categories into the list for the design-time preview.
 */
package com.ralmevan.app.ui.screens.main.category

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import com.ralmevan.app.R
import com.ralmevan.app.main.api.responses.Category
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles

@Composable
fun CategoryList(
    categories: List<Category>,
    onItemClickListener: (Category) -> Unit = {}
) {
    var screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Half the screen width minus 20dp means two cards always fit per row. On a 360dp screen each
    // card is 160dp, and two cards plus 8dp spacing take 328dp, within the 331dp left after the
    // 16dp and 13dp side padding. In general the pair needs W-32 while W-29 is available.
    var itemSize = (screenWidth / 2) - 20.dp

    // SpaceBetween with SizeMode.Expand pushes the two cards of a full row to the outer edges, so
    // the 8dp spacing is only a minimum gap.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 13.dp),
        mainAxisSize = SizeMode.Expand,
        mainAxisAlignment = MainAxisAlignment.SpaceBetween,
        mainAxisSpacing = 8.dp,
        crossAxisSpacing = 11.dp,
    ) {
        // An empty list draws no cards, leaving only the padded, empty flow row.
        categories.forEach {
            CategoryItem(
                category = it,
                onItemClickListener = onItemClickListener,
                modifier = Modifier
                    .width(itemSize)
                    .height(itemSize)
            )
        }
    }
}

@Composable
fun CategoryItem(
    category: Category,
    onItemClickListener: (Category) -> Unit,
    modifier: Modifier = Modifier
) {
    // fillMaxSize takes the fixed width and height the caller puts in the modifier. Without that
    // size the card would grow to fill whatever space its parent allows.
    Card(
        modifier = modifier
            .fillMaxSize()
            .clickable { onItemClickListener(category) },
        shape = RoundedCornerShape(4.dp),
        elevation = 2.dp,
    ) {
        BoxWithConstraints(
            contentAlignment = Alignment.Center,
        ) {
            val context = LocalContext.current
            // The same drawable serves as the loading placeholder and the error image, so a null
            // or failing imageUrl still shows a graphic instead of an empty card.
            val imageRequest = ImageRequest.Builder(context)
                .data(category.imageUrl)
                .error(R.drawable.ic_catalog_placeholder)
                .build()
            // Crop scales the image to cover the whole square and cuts off the overflow, so no
            // bars appear at the edges.
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(id = R.drawable.ic_catalog_placeholder),
                contentScale = ContentScale.Crop
            )
            // The ellipsis icon has no click handler of its own, so a tap on it reaches the card's
            // clickable and reports this category.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_ellipsis),
                contentDescription = null,
                tint = Colors.white,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 12.dp, end = 16.dp)
            )
            // The gradient starts at half of maxHeight, which is read from BoxWithConstraints in
            // pixels. The top half of the image stays untouched, and the bottom half fades from
            // transparent to black at 50% alpha behind the white text.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(Color.Transparent, Color.Black),
                            startY = constraints.maxHeight.toFloat() / 2,
                            endY = constraints.maxHeight.toFloat()
                        ),
                        alpha = 0.5f,
                    )
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomStart)
                    .padding(bottom = 8.dp)
            ) {
                // A null name or subtitle simply leaves that line out. The 36dp top padding is
                // attached to the name, so it disappears when the name is null.
                category.name?.let {
                    Text(
                        text = it,
                        style = CustomTextStyles.textWhite14W500,
                        modifier = Modifier.padding(start = 16.dp, top = 36.dp, end = 16.dp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false
                    )
                }
                category.subtitle?.let {
                    Text(
                        text = it,
                        style = CustomTextStyles.textWhite12W500,
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0XFFFFFFFF)
@Composable
fun PreviewCategory() {
    // The two samples differ only in the sixth argument, which the second one leaves null, so the
    // preview shows both the filled and the null case side by side.
    var categories= listOf(Category(
        "",
        "",
        "https://images.example/upload/resize_cache/iblock/434/500_500_1/2k4n1bmtqnzxd7ixgrnsnba3a0hhph9f.jpg",
        true,
        "Сумка",
        "Сумка1",
        null,
        false),
        Category(
            "",
            "",
            "https://images.example/upload/resize_cache/iblock/434/500_500_1/2k4n1bmtqnzxd7ixgrnsnba3a0hhph9f.jpg",
            true,
            "Сумка",
            null,
            null,
            false)
    )

    CategoryList(categories = categories)
}
