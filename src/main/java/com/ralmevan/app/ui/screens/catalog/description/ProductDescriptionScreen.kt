/*
 * Shows one catalog product. ProductDescriptionRoute collects the view model's product,
 * authorization-event and basket-insert flows and passes plain values and callbacks to
 * ProductDescriptionScreen. That screen chooses loading, error or Content from the product state,
 * and it overlays a spinner or a message while a basket request is running or has failed. Content
 * builds a scrolling column of image pager, prices with a breakdown tooltip, name and HTML
 * description, with a basket bar drawn over the bottom of the same Box. Every basket change
 * travels back up through sendInBasket as a product id and an insert flag: true adds, false
 * removes.
 */
package com.ralmevan.app.ui.screens.catalog.description

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.begoml.tooltippopup.tooltip.TooltipPopup
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.ralmevan.app.R
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.core.ext.priceFormat
import com.ralmevan.app.main.SquidTopBar
import com.ralmevan.app.main.api.responses.Product
import com.ralmevan.app.main.api.responses.ProductImage
import com.ralmevan.app.main.api.responses.SuccessResponse
import com.ralmevan.app.ui.components.DiscountPercent
import com.ralmevan.app.ui.components.ErrorPlaceholder
import com.ralmevan.app.ui.components.Loading
import com.ralmevan.app.ui.components.ShowSystemMessage
import com.ralmevan.app.ui.components.SpinnerLoading
import com.ralmevan.app.ui.components.TextButtonDark
import com.ralmevan.app.ui.components.TextButtonGreen
import com.ralmevan.app.ui.screens.main.slider.DotsIndicator
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles
import kotlinx.coroutines.flow.sample

/**
 * Connects the view model to the stateless screen, so ProductDescriptionScreen and Content can be
 * previewed and tested with plain values and lambdas.
 */
@Composable
fun ProductDescriptionRoute(
    viewModel: ProductDescriptionViewModel = hiltViewModel(),
    navigateBasket: () -> Unit,
    navigateAuth: (name: String) -> Unit,
    onBackClick: () -> Unit
) {
    // Keyed on Unit, so updateBasket runs once when the route enters composition, not on every
    // recomposition. It runs again only if the route leaves composition and comes back.
    LaunchedEffect(key1 = Unit, block = { viewModel.updateBasket() })

    val productState by viewModel.productState.collectAsState()
    val navigateAuthorization by viewModel.navigateAuthorization.collectAsState()
    // This runs during composition. navigateAuth is called only when getContentIfNotHandled
    // returns a non-null name, so the same emitted state does not navigate again on the next
    // recomposition.
    navigateAuthorization?.getContentIfNotHandled()?.let { name ->
        navigateAuth(name)
    }
    // remember keeps the sampled flow as one instance; without it, each recomposition would build
    // a new flow and collectAsState would restart collection. sample(250) passes on at most the
    // latest value in each 250 ms window, so fast basket updates reach the screen in batches. The
    // initial null matches neither branch of the later when, so nothing is overlaid until the
    // first sampled value.
    val productInsertedInBasketState = remember { viewModel.productInsertedInBasket.sample(250) }
        .collectAsState(null)


    // The basket callback is adapted to the view model's sendProductInBasket. invalidate is routed
    // to updateProduct, which lets the error placeholder request a reload.
    ProductDescriptionScreen(
        productState = productState,
        productInsertedInBasketState = productInsertedInBasketState,
        sendInBasket = { productId, insert ->
            viewModel.sendProductInBasket(productId, insert)
        },
        navigateBasket = navigateBasket,
        invalidate = { viewModel.updateProduct() },
        onBackClick = { onBackClick() }
    )
}

@Composable
fun ProductDescriptionScreen(
    productState: ProductDescriptionViewModel.ProductState,
    productInsertedInBasketState: State<Resource<SuccessResponse>?>,
    sendInBasket: (String, Boolean) -> Unit,
    navigateBasket: () -> Unit,
    invalidate: () -> Unit,
    onBackClick: () -> Unit
) {
    // The Scaffold content holds two independent whens. The product area and the basket-request
    // overlay are drawn in the same slot, so the spinner or message appears on top of whatever
    // product state is shown.
    Scaffold(
        topBar = {
            SquidTopBar(
                title = R.string.title_product_description,
                iconNavigationVisibility = true,
                onBackClick = { onBackClick() }
            )
        }
    ) {
        // Data, Loading and Error each get their own UI. Any other ProductState subtype draws
        // nothing in the content slot.
        when (productState) {
            is ProductDescriptionViewModel.ProductState.Data -> {
                val product = productState.product
                Content(
                    productDescription = product,
                    sendInBasket = { productId, insert -> sendInBasket(productId, insert) },
                    navigateBasket = navigateBasket
                )
            }
            is ProductDescriptionViewModel.ProductState.Loading -> {
                Loading()
            }
            is ProductDescriptionViewModel.ProductState.Error -> {
                ErrorPlaceholder(
                    isInvalidateButton = false,
                    invalidate = { invalidate() }
                )
            }
            else -> {}
        }
        // This reflects only the latest sampled basket request. Loading shows a spinner and Error
        // shows the error's message, or a fixed fallback text when the message is null. A success
        // or null value adds nothing, so the product content stays as it is.
        when (productInsertedInBasketState.value) {
            is Resource.Loading -> {
                SpinnerLoading()
            }
            is Resource.Error -> {
                ShowSystemMessage(productInsertedInBasketState.value?.message ?: "Что-то пошло не так")
            }
            else -> {}
        }
    }
}

/**
 * Lays out the product in a Box. The first child is a vertically scrolling Column, and the second
 * is the basket bar aligned to the bottom end. The bar is drawn after the Column, so it sits over
 * the scrolled content rather than below it.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun Content(
    productDescription: ProductDescriptionUi,
    sendInBasket: (String, Boolean) -> Unit,
    navigateBasket: () -> Unit
) {
    val product = productDescription.product
    val context = LocalContext.current

    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The pager state is shared by the pager, the dots indicator and the image click
            // action, so all three refer to the same current page.
            val pagerState = rememberPagerState()
            val images = product.images
            // A null image list counts as zero, which selects the single placeholder image below.
            val imageCount = images?.size ?: 0
            val price = product.price
            val minPrice = product.minPrice
            val discountPrice = product.discountPrice
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // When imageCount is above zero, images cannot be null, so images?.get(page)
                // returns an entry for each page index from 0 to imageCount - 1.
                if (imageCount > 0) {
                    HorizontalPager(
                        count = imageCount,
                        modifier = Modifier.fillMaxSize(1f),
                        state = pagerState
                    ) { page ->
                        ProductImage(
                            image = images?.get(page),
                            modifier = Modifier
                                .clickable(onClick = OpenImagesSliderAction(product, context, pagerState))
                        )
                    }
                    // The dots are shown only when there is more than one image, since a single
                    // page has nothing to swipe between.
                    if (imageCount > 1) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(bottom = 16.dp),
                        ) {
                            DotsIndicator(pagerState.pageCount, pagerState.currentPage)
                        }
                    }
                } else {
                    // With no parameters, ProductImage has a null image URL, so Coil shows the
                    // catalog placeholder drawable.
                    ProductImage()
                }
                // isDiscount is nullable, so the badge appears only when it is exactly true and
                // both discountPrice and price are present.
                if (product.isDiscount == true) {
                    if (discountPrice != null && price != null) {
                        // The badge compares against the positive minimum price if there is one,
                        // and otherwise against the discount price. For example, price 1000 with
                        // minPrice 800 gives rint(-100 × 200 / 1000) = -20. With minPrice 0 or
                        // null and discountPrice 900, it gives -10. The result is negative because
                        // the full price is in the numerator.
                        val calcMinPrice = if (minPrice != null && minPrice > 0)
                            minPrice else discountPrice
                        DiscountPercent(
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(
                                    end = 24.dp,
                                    bottom = 16.dp
                                ),
                            percent = Math.rint(-100 * (price - calcMinPrice) / price).toInt(),
                            textModifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
                        )
                    }
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 10.dp, end = 24.dp),
                horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // The red minimum-price block is shown only when minPrice is positive and price
                // exists. Otherwise the Spacer takes the row's free width, which keeps the regular
                // price column pushed to the right end.
                if (minPrice != null && minPrice > 0.0 && price != null) {
                    Column(
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(0.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(
                                    R.string.catalog_product_cost,
                                    minPrice.priceFormat()
                                ),
                                style = CustomTextStyles.textRedRalmevanW500.copy(
                                    fontSize = 24.sp
                                )
                            )
                            // The tooltip lists three labelled prices: the original price, the
                            // discount price (blank when null), and the minimum price in red. Each
                            // row uses EndlessDots as a dotted leader between label and value.
                            TooltipPopup(
                                Modifier.padding(start = 4.dp),
                                true,
                                ComposableSingletonsProductDescriptionScreenKt.infoTooltipIcon
                            ) {
                                Column(
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp, vertical = 8.dp)
                                ) {
                                    Row(
                                        verticalAlignment = Alignment.Top,
                                    ) {
                                        Text(
                                            text = stringResource(id = R.string.catalog_product_first_price),
                                            style = CustomTextStyles.textWhite12W400,
                                        )
                                        // weight(1f) lets the dots fill all the width between the
                                        // label and the price. Aligning to Bottom places them on
                                        // the text baseline area rather than at the row top.
                                        EndlessDots(
                                            modifier = Modifier
                                                .weight(1f)
                                                .align(Alignment.Bottom),
                                            color = Colors.white
                                        )
                                        Text(
                                            text = price.priceFormat(),
                                            style = CustomTextStyles.textWhite14W500,
                                        )
                                    }
                                    Row(
                                        verticalAlignment = Alignment.Top,
                                    ) {
                                        Text(
                                            text = stringResource(id = R.string.catalog_product_price_cost),
                                            style = CustomTextStyles.textWhite12W400,
                                        )
                                        EndlessDots(
                                            modifier = Modifier
                                                .weight(1f)
                                                .align(Alignment.Bottom),
                                            color = Colors.white
                                        )
                                        Text(
                                            text = discountPrice?.let { it.priceFormat() } ?: "",
                                            style = CustomTextStyles.textWhite14W500,
                                        )
                                    }
                                    Row(
                                        verticalAlignment = Alignment.Top,
                                    ) {
                                        Text(
                                            text = stringResource(id = R.string.catalog_product_minprice_cost),
                                            style = CustomTextStyles.textRedRalmevanW400.copy(
                                                fontSize = 12.sp
                                            ),
                                        )
                                        EndlessDots(
                                            modifier = Modifier
                                                .weight(1f)
                                                .align(Alignment.Bottom),
                                            color = Colors.redRalmevan
                                        )
                                        Text(
                                            text = minPrice.priceFormat(),
                                            style = CustomTextStyles.textRedRalmevanW500.copy(
                                                fontSize = 14.sp
                                            ),
                                        )
                                    }
                                }
                            }
                        }
                        Text(
                            text = stringResource(id = R.string.catalog_product_minprice),
                            style = CustomTextStyles.textRedRalmevanW400.copy(
                                fontSize = 10.sp
                            )
                        )
                    }
                } else {
                    Spacer(Modifier.weight(1f))
                }
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalAlignment = Alignment.End,
                ) {
                    // The large price is discountPrice, and an empty amount is passed into the
                    // cost string when it is null.
                    Text(
                        text = stringResource(
                            R.string.catalog_product_cost,
                            discountPrice?.let { it.priceFormat() } ?: ""
                        ),
                        style = CustomTextStyles.textDarkRalmevan24W500
                    )
                    // The struck-through original price is shown only when isDiscount is true. In
                    // the other case an empty Text keeps the column's layout in place.
                    Text(
                        text = if (product.isDiscount == true)
                            stringResource(
                                R.string.catalog_product_cost,
                                price?.let { it.priceFormat() } ?: ""
                            )
                        else "",
                        style = CustomTextStyles.textDarkRalmevanW500.copy(
                            fontSize = 12.sp,
                            textDecoration = TextDecoration.LineThrough
                        )
                    )
                }
            }
            Text(
                text = product.name ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 24.dp,
                        top = 10.dp,
                        end = 24.dp
                    ),
                style = CustomTextStyles.textDarkRalmevanW500
            )
            // The WebView is created once in factory and there is no update block. The HTML is
            // loaded only at creation, so the view shows the description the product had when the
            // view was built. A null description loads an empty document. The base URL and history
            // URL are null, and the content is read as UTF-8 HTML.
            AndroidView(
                factory = { viewContext ->
                    WebView(viewContext).apply {
                        // ContentWebViewClient is given both the WebView and the composition's
                        // context captured above, not the view's own factory context.
                        webViewClient = ContentWebViewClient(this, context)
                        // Both scrollbars are turned off, and scrolling is left to the enclosing
                        // verticalScroll column.
                        isHorizontalScrollBarEnabled = false
                        isVerticalScrollBarEnabled = false
                        loadDataWithBaseURL(
                            null, product.description ?: "",
                            "text/html",
                            "utf-8",
                            null
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 28.dp,
                        top = 16.dp,
                        end = 28.dp,
                        bottom = 82.dp
                    )
            )
        }
        Box(
            modifier = Modifier
                .background(color = Colors.white)
                .align(Alignment.BottomEnd)
                .padding(top = 16.dp, bottom = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // A count of zero shows one button that adds the product. Any other count shows a
            // basket link plus a minus/count/plus stepper. A null product id is sent as an empty
            // string in every case.
            if (productDescription.count == 0) {
                TextButtonDark(
                    onClick = { sendInBasket(product.id ?: "", true) },
                    text = stringResource(R.string.product_description_in_basket),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 24.dp,
                            end = 24.dp
                        )
                )
            } else {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 24.dp,
                            end = 24.dp
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This button only navigates to the basket and does not change the count.
                    // weight(1f) gives it whatever width the stepper leaves.
                    TextButtonGreen(
                        onClick = { navigateBasket() },
                        text = stringResource(R.string.product_description_in_the_basket),
                        modifier = Modifier
                            .weight(1f)
                            .height(58.dp)
                            .padding(end = 6.dp),
                    )
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The minus sends insert = false and the plus sends insert = true. The
                        // displayed count changes only when a new ProductDescriptionUi arrives
                        // from above, not locally.
                        IconButton(
                            onClick = { sendInBasket(product.id ?: "", false) },
                            content = { ComposableSingletonsProductDescriptionScreenKt.minusIcon() }
                        )
                        // The fixed 44 dp width keeps the buttons still as the count's digit
                        // length changes.
                        Text(
                            text = productDescription.count.toString(),
                            modifier = Modifier
                                .width(44.dp),
                            textAlign = TextAlign.Center,
                            style = CustomTextStyles.textDarkRalmevanW500.copy(
                                fontSize = 14.sp
                            )
                        )
                        IconButton(
                            onClick = { sendInBasket(product.id ?: "", true) },
                            content = { ComposableSingletonsProductDescriptionScreenKt.plusIcon() }
                        )
                    }
                }
            }
        }
    }
}

/**
 * A count of 1 makes the preview show the stepper row rather than the single add button.
 */
@Composable
@Preview(showBackground = true)
fun Pr() {
    Content(
        ProductDescriptionUi(
            Product.mock(),
            1
        ),
        { _, _ -> },
        {}
    )
}

/**
 * Draws one square, centre-cropped product image with Coil. The catalog placeholder drawable is
 * used as the loading image, the error image and the fallback, and Coil shows the fallback when
 * the request data (the URL) is null.
 */
@Composable
fun ProductImage(
    modifier: Modifier = Modifier,
    image: ProductImage? = null,
) {
    val context = LocalContext.current
    // The request sets an error drawable, and AsyncImage sets error and fallback painters as well.
    // A failed load or a missing URL shows the same placeholder.
    val imageRequest = ImageRequest.Builder(context)
        .data(image?.url)
        .error(R.drawable.ic_catalog_placeholder)
        .build()
    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        modifier = modifier
            .aspectRatio(1f)
            .fillMaxSize(1f),
        placeholder = painterResource(R.drawable.ic_catalog_placeholder),
        error = painterResource(R.drawable.ic_catalog_placeholder),
        fallback = painterResource(R.drawable.ic_catalog_placeholder),
        contentScale = ContentScale.Crop
    )
}

/**
 * Draws a horizontal row of small dots across the given width. It is used as a dotted leader
 * between a label and a value.
 */
@Composable
fun EndlessDots(
    modifier: Modifier = Modifier,
    dotSize: Dp = 1.dp,
    dotSpacing: Dp = 3.dp,
    color: Color = Color.Black
) {
    // The padding shrinks the drawing area by 1 dp on each side and 7 dp top and bottom, so the
    // dots sit vertically centred in what remains.
    Canvas(modifier = modifier.padding(horizontal = 1.dp, vertical = 7.dp)) {
        val dotSizePx = dotSize.toPx()
        val dotSpacingPx = dotSpacing.toPx()

        var xOffset = 0f
        // The loop places a dot every dotSize + dotSpacing pixels until x reaches the width. At
        // density 2 with the defaults, the step is 2 + 6 = 8 px. A 40 px width then gets dots with
        // left edges at 0, 8, 16, 24 and 32, which is five dots centred at 1, 9, … 33. A zero
        // width draws nothing.
        while (xOffset < size.width) {
            drawCircle(
                color = color,
                radius = dotSizePx / 2,
                center = Offset(xOffset + dotSizePx / 2, size.height / 2)
            )
            // The step is always positive for non-negative dp sizes, and it must be above zero for
            // the loop to end.
            xOffset += dotSizePx + dotSpacingPx
        }
    }
}
