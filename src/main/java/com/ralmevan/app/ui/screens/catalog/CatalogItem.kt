/*
 * Draws one catalog grid cell for a product. The cell holds the cover image with an optional
 * discount badge, a price line, an optional minimum price, the name and a basket toggle. A click
 * on the whole column opens the product description, while the basket icon has its own click that
 * reports the new in-basket flag. That flag is local UI state saved per product id and is never
 * read from the product. Prices go through priceFormat into a shared string resource, and missing
 * values become empty strings.
 */
package com.ralmevan.app.ui.screens.catalog

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ralmevan.app.R
import com.ralmevan.app.core.ext.priceFormat
import com.ralmevan.app.main.api.responses.Product
import com.ralmevan.app.ui.components.DiscountPercent
import com.ralmevan.app.ui.themes.CustomTextStyles

/**
 * Callers size the cell through modifier; padding and the description click are appended after
 * whatever it already holds.
 */
@Composable
fun CatalogItem(
    modifier: Modifier = Modifier,
    product: Product,
    sendInBasket: (productId: String, add: Boolean) -> Unit,
    navigateDescription: (product: Product) -> Unit
) {

    // Saved per product, so it keeps its value when the item leaves composition and comes back;
    // it starts false for a product not tapped yet, whatever its actual basket state.
    val isBasket = rememberSaveable(product.id) { mutableStateOf(false) }

    // Padding comes before clickable in the chain, so the 8dp top and 4dp side margins lie outside
    // the tap area.
    Column(
        modifier = modifier
            .padding(top = 8.dp, start = 4.dp, end = 4.dp)
            .clickable {
                // Fires for taps anywhere in the cell except on the basket icon, which handles its
                // own click.
                navigateDescription(product)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {

        // The Box stacks the badge on top of the image, anchored to the image's top end corner.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart

        ) {

            // A null cover URL shows the fallback painter, and a failed load shows the error
            // painter. Both use the same placeholder as loading.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(product.coverImage?.url)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
                placeholder = painterResource(id = R.drawable.ic_catalog_placeholder),
                error = painterResource(id = R.drawable.ic_catalog_placeholder),
                fallback = painterResource(id = R.drawable.ic_catalog_placeholder),
                onError = { },
                contentScale = ContentScale.FillHeight
            )

            // The badge is shown only when the product is flagged as discounted and both price and
            // discountPrice are present.
            if ( product.isDiscount == true && product.discountPrice != null && product.price != null ) {
                // если minPrice заполнен, то цену высчитываем от этого значения, иначе от cost
                val discountPercent = if ( ( product.minPrice != null ) && ( product.minPrice!! > 0.0 ) ) {
                    // In this branch the percentage compares price with minPrice, so discountPrice
                    // is needed only to pass the outer check.
                    val cost = product.price!!
                    val price = product.minPrice!!
                    // The result is negative for a markdown and rounded half-to-even. For example,
                    // cost 1000 and price 750 give rint(-25.0) = -25, and -12.5 becomes -12.
                    Math.rint( - 100 * ( cost - price ) / cost ).toInt()
                }
                else {
                    // Without a positive minPrice, discountPrice is used. For example, price 200
                    // and discountPrice 150 give rint(-25.0) = -25.
                    val cost = product.price!!
                    val price = product.discountPrice!!
                    Math.rint( - 100 * ( cost - price ) / cost ).toInt()
                }
                // The badge is drawn at the Box's top end, which is the image's right corner in
                // left-to-right layouts.
                DiscountPercent(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    percent = discountPercent
                )
            }
        }

        // Baseline alignment keeps the 14sp and 10sp prices on one text line despite their
        // different sizes.
        Row( verticalAlignment = Alignment.Bottom ) {

            // This test checks only isDiscount, so a discounted product with no discountPrice
            // still takes this branch and formats an empty string.
            if ( product.isDiscount == true ) {

                // The current price comes first, at the larger 14sp size.
                Text(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .alignByBaseline(),
                    style = CustomTextStyles.textDarkRalmevanW600.copy(
                        fontSize = 14.sp
                    ),
                    text = stringResource(R.string.catalog_product_cost, product.discountPrice?.priceFormat() ?: "" )
                )

                // The struck-through original price sits after the discounted one.
                Text(
                    modifier = Modifier
                        .padding(start = if ( product.isDiscount == true ) 8.dp else 12.dp )
                        .alignByBaseline(),
                    style = CustomTextStyles.textDarkRalmevanW600.copy(
                        fontSize = 10.sp,
                        textDecoration = TextDecoration.LineThrough
                    ),
                    text = stringResource(R.string.catalog_product_cost, product.price?.priceFormat() ?: "" )
                )

            }
            else {

                // A product that is not discounted shows only its regular price at 14sp.
                Text(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .alignByBaseline(),
                    style = CustomTextStyles.textDarkRalmevanW600.copy(
                        fontSize = 14.sp
                    ),
                    text = stringResource(R.string.catalog_product_cost, product.price?.priceFormat() ?: "" )
                )

            }

        }

        // SpaceBetween with bottom alignment puts the text column at the start and the basket icon
        // at the end, both resting on the row's lower edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding( horizontal = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom

        ) {

            // The 4:1 weights give the text column four fifths of the row and the basket icon one
            // fifth.
            Column(
                modifier = Modifier
                    .weight(4f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // This uses the same positive-minPrice test as the badge, so the red price is
                // shown exactly when the badge percentage is based on minPrice.
                if ( ( product.minPrice != null ) && ( product.minPrice!!.toDouble() > 0.0 ) ) {

                    // minPrice is shown in the red shared style, formatted the same way as the
                    // other prices.
                    Text(
                        text = stringResource(R.string.catalog_product_cost, product.minPrice?.priceFormat() ?: "" ),
                        style = CustomTextStyles.textRedRalmevanW600
                    )

                    // A small 8sp red caption from a string resource follows the red price, with
                    // 4dp of padding under it.
                    Text(
                        modifier = Modifier
                            .padding(bottom = 4.dp),
                        text = stringResource( R.string.catalog_product_price_cost_points ),
                        style = CustomTextStyles.textRedRalmevanW400.copy(
                            fontSize = 8.sp
                        )
                    )

                }

                // A null name renders as empty, and longer names are cut to two lines with an
                // ellipsis.
                Text(
                    text = product.name ?: "",
                    style = CustomTextStyles.textDarkRalmevan.copy(
                        fontSize = 11.sp
                    ),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )

            }

            // The callback receives the new state (!isBasket) before the local flag flips, so add
            // is true when the item goes into the basket. A null id is sent as an empty string.
            Image(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 10.dp, bottom = 8.dp)
                    .clickable(onClick = {
                        sendInBasket(
                            product.id ?: "",
                            !isBasket.value,
                        )
                        isBasket.value = !isBasket.value
                    }),
                painter = painterResource(
                    if ( isBasket.value ) R.drawable.ic_in_basket else R.drawable.ic_basket
                ),
                contentDescription = ""
            )

        }

    }
}

/**
 * This preview uses the mock product with no-op callbacks, so clicks change only the local basket
 * icon.
 */
@Preview
@Composable
fun CatalogItemPreview() {

    CatalogItem(
        modifier = Modifier,
        product = Product.mock(),
        sendInBasket = { _, _ -> },
        navigateDescription = { }
    )

}
