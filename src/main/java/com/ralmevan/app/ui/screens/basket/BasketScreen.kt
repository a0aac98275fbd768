/*
 * Shows the shopping basket and sends the user's basket actions back to a view model. BasketRoute
 * reads the view model's basketState and turns its methods into plain callbacks. BasketScreen is
 * stateless: it switches on the items state to show a loading indicator, an error retry, an
 * empty-basket placeholder or the item list. Body lays out the list in order: a clear-all button,
 * one CartItemView per item, then PriceBlock and the order button. State only flows down through
 * parameters, and every user action flows back up as a lambda call, so the view model alone
 * changes the basket.
 */
package com.ralmevan.app.ui.screens.basket

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.ralmevan.app.R
import com.ralmevan.app.core.ext.priceFormat
import com.ralmevan.app.core.ext.rememberForeverLazyListState
import com.ralmevan.app.main.SquidTopBar
import com.ralmevan.app.main.api.responses.BucketItem
import com.ralmevan.app.ui.components.CustomButton
import com.ralmevan.app.ui.components.DiscountPercent
import com.ralmevan.app.ui.components.ErrorPlaceholder
import com.ralmevan.app.ui.components.Loading
import com.ralmevan.app.ui.components.TextButtonRed
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles
import kotlin.math.round

/**
 * Wires the view model into BasketScreen. The navigation callbacks pass straight through, and each
 * basket action becomes a lambda that calls the matching view model method. Each lambda is wrapped
 * in remember with no keys, so the same instance is reused on every recomposition. That instance
 * captures the view model seen in the first composition.
 */
@Composable
fun BasketRoute(
    viewModel: BasketViewModel = hiltViewModel(),
    navigateCatalog: () -> Unit = {},
    navigateDescription: (BucketItem) -> Unit = {},
    navigateOrdering: () -> Unit = {},
) {
    // collectAsState turns the view model's stream into Compose state, so each new BasketState
    // emission recomposes BasketScreen with the latest value.
    val state by viewModel.basketState.collectAsState()

    BasketScreen(
        state = state,
        navigateCatalog = navigateCatalog,
        navigateDescription = navigateDescription,
        navigateOrdering = navigateOrdering,
        changeItemCount = remember {
            { item: BucketItem, increase: Boolean ->
                viewModel.changeItemCount(item, increase)
            }
        },
        removeItem = remember {
            { item: BucketItem ->
                viewModel.removeBucketItem(item)
            }
        },
        clearBasket = remember {
            {
                viewModel.clearBasket()
            }
        },
        invalidate = remember {
            {
                // The same invalidate lambda drives both the initial load in BasketScreen and the
                // retry button of the error placeholder, so both end in viewModel.update().
                viewModel.update()
            }
        }
    )
}

/**
 * Holds no state of its own and only reads the given BasketState. Every parameter except state has
 * a no-op default, so the screen can be composed without a view model, for example in a preview.
 */
@Composable
fun BasketScreen(
    state: BasketState,
    navigateCatalog: () -> Unit = {},
    navigateDescription: (BucketItem) -> Unit = {},
    navigateOrdering: () -> Unit = {},
    changeItemCount: (BucketItem, Boolean) -> Unit = { _, _ -> },
    removeItem: (BucketItem) -> Unit = {},
    clearBasket: () -> Unit = {},
    invalidate: () -> Unit = {}
) {
    // Keyed on the lifecycle owner, so invalidate runs once when the screen enters composition and
    // again only if the owner changes. Ordinary recompositions from new state do not trigger a
    // reload.
    LaunchedEffect(LocalLifecycleOwner.current) {
        invalidate.invoke()
    }

    Column(Modifier.fillMaxSize()) {
        SquidTopBar(
            R.string.basket_title
        )

        // The loading indicator shows while either the items or a clear request is loading. It
        // sits in the same Column as the content, above it, so while clearing runs with Data
        // items, the list stays visible below the indicator.
        if (state.itemsState is BasketItemsState.Loading || state.clearingState is BasketClearingState.Loading) {
            Loading()
        }

        // Initial and Loading draw nothing here because the loading indicator above already covers
        // the loading case. Only Error, Empty and Data get content of their own.
        when (val items = state.itemsState) {
            BasketItemsState.Initial -> {}
            BasketItemsState.Loading -> {}
            is BasketItemsState.Error -> {
                ErrorPlaceholder(invalidate = invalidate)
            }
            is BasketItemsState.Empty -> EmptyCartPlaceHolder(navigateCatalog)
            is BasketItemsState.Data -> Body(
                items,
                navigateDescription,
                changeItemCount,
                removeItem,
                clearBasket,
                navigateOrdering
            )
        }
    }
}

/**
 * Accepts any BasketItemsState but only fills the list for Data. For any other state it composes
 * an empty LazyColumn.
 */
@Composable
private fun Body(
    state: BasketItemsState,
    onItemClick: (BucketItem) -> Unit = {},
    changeItemCount: (BucketItem, Boolean) -> Unit = { _, _ -> },
    removeItem: (BucketItem) -> Unit = {},
    clearBasket: () -> Unit = {},
    placeOrder: () -> Unit = {}
) {
    // The list state comes from rememberForeverLazyListState under a fixed string key rather than
    // a plain rememberLazyListState.
    LazyColumn(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 8.dp, end = 8.dp),
        rememberForeverLazyListState(key = "BasketScreen_BodyColumn")
    ) {

        // The type check also smart-casts state, so state.items and the Data fields inside
        // PriceBlock can be read.
        if (state is BasketItemsState.Data) {

            item {
                ClearCartBlock(clearBasket)
            }

            // Rows are added by index with no stable key, so Compose tracks each row by position.
            // When an item is removed, the rows after it take over their neighbours' slots. For
            // each row, a BodyItemsContent is built from the whole list and the callbacks, then
            // invoked with the index.
            items(state.items.size) { i ->
                with(BodyItemsContent(state.items, onItemClick, changeItemCount, removeItem)) { invoke(i) }
            }

            // The price summary and the place-order button share one lazy item, so they scroll as
            // a single block after the last product row.
            item {
                PriceBlock(state)

                TextButtonRed(
                    placeOrder,
                    stringResource(id = R.string.basket_place_order),
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 24.dp)
                )
            }
        }
    }
}

/**
 * A full-width column that right-aligns a single button. Tapping it calls clearBasket directly,
 * with no confirmation step in this function.
 */
@Composable
fun ClearCartBlock(clearBasket: () -> Unit = {}) {
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {

        // align(Alignment.End) is available because the button sits in the Column's scope; it pins
        // the button to the right edge of the full-width column.
        CustomButton(
            onClick = clearBasket,
            modifier = Modifier
                .wrapContentSize()
                .padding(end = 8.dp, top = 14.dp)
                .align(Alignment.End),
            contentPadding = PaddingValues(0.dp),
            backgroundColor = Colors.darkRalmevan,
        ) {
            Text(
                text = stringResource(R.string.basket_clear_all),
                style = CustomTextStyles.textDarkRalmevanW600.copy(
                    fontStyle = FontStyle.Normal,
                    color = Colors.white
                )
            )
        }

    }
}

/**
 * Draws one basket row: a 72 dp cover image with an optional discount badge, the title and price,
 * and the remove and count controls, followed by a divider. Tapping anywhere on the row outside
 * the buttons calls onClick with this item.
 */
@Composable
fun CartItemView(
    item: BucketItem,
    onClick: (BucketItem) -> Unit = {},
    changeItemCount: (BucketItem, Boolean) -> Unit = { _, _ -> },
    removeItem: (BucketItem) -> Unit
) {
    Column(
        Modifier
            .wrapContentHeight()
    ) {

        // height(IntrinsicSize.Min) gives the row a definite height taken from its children.
        // Without it, fillMaxHeight in CartItemButtonBlock would have no bound to fill, and
        // SpaceBetween could not push the remove and counter rows apart.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(top = 21.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        bounded = true,
                        color = Colors.lightGreyRalmevan
                    ),
                    onClick = { onClick(item) }
                ),
        ) {
            Box(modifier = Modifier.wrapContentSize()) {
                // The same placeholder drawable is used while loading, on load failure and when
                // coverImageUrl is null, so a row always shows an image square.
                AsyncImage(
                    model = item.coverImageUrl,
                    contentDescription =  null,
                    modifier = Modifier
                        .width(72.dp)
                        .height(72.dp),
                    placeholder = painterResource(R.drawable.ic_placeholder_110x110),
                    error = painterResource(R.drawable.ic_placeholder_110x110),
                    fallback = painterResource(R.drawable.ic_placeholder_110x110),
                    contentScale = ContentScale.FillHeight,
                )

                val discountPrice = item.discountPrice
                val price = item.price

                // Counts as discounted whenever the two prices differ, including when only one of
                // them is null. The badge below still needs both to be non-null.
                val isDiscountAvailable = (price != discountPrice)

                if (isDiscountAvailable && discountPrice != null && price != null) {
                    // Negative percentage of the price reduction
                    val percent = round(-100 * (price - discountPrice) / price).toInt()

                    DiscountPercent(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(horizontal = 2.dp, vertical = 2.dp),
                        percent = percent
                    )
                }
            }

            // CartItemDescription takes weight(1f), so it absorbs the spare width and the button
            // block keeps its natural size at the right edge.
            CartItemDescription(item)
            CartItemButtonBlock(item, changeItemCount, removeItem)
        }

        Divider(
            Modifier.padding(start = 14.dp, end = 8.dp, top = 12.dp),
            color = Colors.lightGrey,
            thickness = 1.dp
        )
    }
}

/**
 * Declared on RowScope so it can use weight inside the item row. The price line always shows
 * discountPrice, never price.
 */
@Composable
private fun RowScope.CartItemDescription(item: BucketItem) {
    Column(
        Modifier
            .padding(start = 8.dp,end = 8.dp)
            .weight(1.0f)
    ) {

        Text(
            text = item.title ?: "",
            style = CustomTextStyles.textDarkRalmevan.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                letterSpacing = 0.15.sp,
                lineHeight = 17.sp
            )
        )

        val discountPrice = item.discountPrice
        // Same rule as the badge: if discountPrice is null while price is set, the price is still
        // drawn in red, as if discounted.
        val isDiscountAvailable = item.price != discountPrice

        // Fills the basket_price template with the formatted discountPrice, or with an empty
        // string when it is null, so the label text still appears without a number.
        Text(
            text = stringResource(
                id = R.string.basket_price,
                item.discountPrice?.priceFormat() ?: ""
            ),
            modifier = Modifier
                .padding(top = 6.dp, bottom = 10.dp),
            style = CustomTextStyles.customTextStyle.copy(
                color = if (isDiscountAvailable) {
                    Colors.redRalmevan
                } else {
                    Colors.darkRalmevan
                },
                fontSize = 24.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 20.sp
            )
        )
    }
}

/**
 * A full-height column whose SpaceBetween arrangement puts the remove link at the top and the
 * quantity counter at the bottom of the row. Every button only calls the given lambda with this
 * item and changes no local state.
 */
@Composable
fun RowScope.CartItemButtonBlock(
    item: BucketItem,
    changeItemCount: (BucketItem, Boolean) -> Unit = { _, _ -> },
    removeItem: (BucketItem) -> Unit = { }
) {
    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.End
    ) {

        Row(modifier = Modifier
            .wrapContentSize()
            .padding(end = 8.dp)
        ){
            TextButton(
                onClick = {
                    removeItem(item)
                },
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.basket_remove),
                    style = CustomTextStyles.textDarkRalmevanW600SemiBold.copy(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = Colors.redRalmevan
                    )
                )
            }
        }

        Row(
            modifier = Modifier
                .wrapContentSize()
                .padding(top = 10.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The minus button always calls changeItemCount(item, false), even at a count of 1.
            // Any lower limit, or removing the item at zero, is left to whatever handles the
            // callback.
            Surface(shape = RoundedCornerShape(4.dp)) {
                Card(
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(
                            bounded = true,
                            color = Colors.darkRalmevan
                        ),
                        onClick = { changeItemCount(item, false) }
                    ),
                    shape = RoundedCornerShape(4.dp),
                    backgroundColor = Colors.lightGrey
                ) {
                    Box(
                        modifier = Modifier
                            .padding(5.dp)
                    ) {
                        Image(
                            painterResource(id = R.drawable.ic_cart_counter_minus),
                            contentScale = ContentScale.FillHeight,
                            contentDescription = null
                        )
                    }
                }
            }
            // The count comes straight from item.count and updates only when new state arrives.
            // The minimum width helps keep the minus and plus buttons from shifting as the number
            // of digits changes.
            Text(
                text = item.count.toString(), modifier = Modifier
                    .padding(horizontal = 11.dp)
                    .defaultMinSize(minWidth = 24.dp),
                style = CustomTextStyles.textDarkRalmevan.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    letterSpacing = 1.25.sp,
                    lineHeight = 16.sp
                ),
                textAlign = TextAlign.Center
            )

            // The plus button calls changeItemCount(item, true). It has no upper limit in this
            // function.
            Surface(shape = RoundedCornerShape(4.dp)) {
                Card(
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(
                            bounded = true,
                            color = Colors.darkRalmevan
                        ),
                        onClick = { changeItemCount(item, true) }
                    ),
                    shape = RoundedCornerShape(4.dp),
                    backgroundColor = Colors.lightGrey
                ) {
                    Box(
                        modifier = Modifier
                            .padding(5.dp)
                    ) {
                        Image(
                            painterResource(id = R.drawable.ic_cart_counter_plus),
                            contentScale = ContentScale.FillHeight,
                            contentDescription = null
                        )
                    }
                }
            }
        }

    }

}

/**
 * Draws up to four summary rows from the Data totals; a null argument draws nothing. Example:
 * totalCost 1000, totalDiscountedCost 800 and discount 50 give rows of 1000, 800 and 50, and a
 * final total of 800 - 50 = 750.
 */
@Composable
fun PriceBlock(
    itemsState: BasketItemsState.Data?
) {
    itemsState ?: return

    val totalCost = itemsState.totalCost
    val totalDiscountedCost = itemsState.totalDiscountedCost

    // The final total is the discounted cost minus discount; totalCost does not enter into it.
    val totalPrice = itemsState.totalDiscountedCost - itemsState.discount
    val discount = itemsState.discount

    // The first row is hidden only when totalCost is exactly 0.0. The final total row below is
    // still drawn in that case.
    if (totalCost != 0.0) {
        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 8.dp, end = 8.dp, top = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.basket_total_amount),
                style = CustomTextStyles.textDarkRalmevan.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 24.sp
                ),
                modifier = Modifier.padding(end = 8.dp)
            )

            Text(
                text = stringResource(id = R.string.basket_price, "${totalCost.priceFormat()}" ),
                style = CustomTextStyles.textDarkRalmevan.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 24.sp
                ),
                modifier = Modifier.wrapContentSize()
            )
        }
    }

    // The discounted-cost row appears only when it is positive and differs from totalCost. With no
    // reduction, the two are equal and the row is skipped.
    if (totalDiscountedCost > 0 && totalDiscountedCost != totalCost) {
        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 6.dp, end = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.basket_discount),
                style = CustomTextStyles.textRedRalmevan.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 24.sp
                ),
                modifier = Modifier.padding(horizontal = 8.dp)
            )

            Text(
                text = stringResource(id = R.string.basket_price, "${totalDiscountedCost.priceFormat()}" ),
                style = CustomTextStyles.textRedRalmevan.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 24.sp
                ),
                modifier = Modifier.wrapContentSize()
            )
        }
    }

    // The bonuses row appears only for a positive discount. Its value is formatted on its own,
    // without the basket_price template the other amounts use.
    if (discount > 0) {
        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 6.dp, end = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.basket_bonuses),
                style = CustomTextStyles.textRedRalmevan.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 24.sp
                ),
                modifier = Modifier.padding(horizontal = 8.dp)
            )

            Text(
                text = discount.priceFormat(),
                style = CustomTextStyles.textRedRalmevan.copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 24.sp
                ),
                modifier = Modifier.wrapContentSize()
            )
        }
    }

    // The total row has no condition and is drawn whenever PriceBlock receives a non-null Data
    // state.
    Row(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 6.dp, end = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.basket_total_price),
            style = CustomTextStyles.textDarkRalmevan.copy(
                fontSize = 24.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 24.sp
            ),
            modifier = Modifier.padding(horizontal = 8.dp)
        )

        Text(
            text = stringResource(id = R.string.basket_price, "${totalPrice.priceFormat()}" ),
            style = CustomTextStyles.textDarkRalmevan.copy(
                fontSize = 24.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 24.sp
            ),
            modifier = Modifier.wrapContentSize()
        )
    }
}

/**
 * The outer SpaceBetween keeps the illustration and texts at the top and the catalog button at the
 * bottom. Tapping the button calls navigateCatalog.
 */
@Composable
private fun EmptyCartPlaceHolder(
    navigateCatalog: () -> Unit = {},
) {
    Column(
        Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.wrapContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Image(
                painterResource(R.drawable.ic_empty_basket_placeholder),
                modifier = Modifier
                    .padding(top = 76.dp),
                contentDescription = null
            )

            Text(
                text = stringResource(id = R.string.basket_is_empty),
                style = CustomTextStyles.textDarkRalmevanW600.copy(
                    fontSize = 20.sp,
                    lineHeight = 20.sp,
                    letterSpacing = .25.sp
                ),
                modifier = Modifier.padding(top = 27.dp)
            )

            Text(
                text = stringResource(R.string.basket_you_haven_t_added_any_products),
                modifier = Modifier.padding(top = 11.dp),
                style = CustomTextStyles.textDarkRalmevan.copy(
                    lineHeight = 24.sp
                )
            )
        }

        TextButtonRed(
            navigateCatalog,
            stringResource(id = R.string.basket_to_catalog),
            Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 107.dp)
        )
    }
}
