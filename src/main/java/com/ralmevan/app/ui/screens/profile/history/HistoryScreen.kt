/*
 * Shows the order history as a paged list of cards under a top bar with a back button.
 * HistoryRoute takes the paging flow from a Hilt-provided HistoryViewModel and passes it to
 * HistoryScreen. HistoryScreen collects the flow into LazyPagingItems, which supply one
 * HistoryItem card per loaded order and a footer driven by the load state. The footer passes the
 * items to HandlePagingLoading with retry as its callback. When the first load ends with no orders
 * and no error, the footer adds EmptyPlaceholder, whose button calls navigateCatalog.
 */
package com.ralmevan.app.ui.screens.profile.history

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.items
import com.ralmevan.app.R
import com.ralmevan.app.core.ext.priceFormat
import com.ralmevan.app.main.SquidTopBar
import com.ralmevan.app.main.api.responses.Order
import com.ralmevan.app.ui.components.CustomButton
import com.ralmevan.app.ui.components.HandlePagingLoading
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles
import kotlinx.coroutines.flow.Flow
import java.util.Locale

/**
 * Reads the flow from the view model and passes it on, so HistoryScreen depends only on a Flow of
 * PagingData and two callbacks, not on the view model.
 */
@Composable
fun HistoryRoute(
    model: HistoryViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    navigateCatalog: () -> Unit,
) {
    val orders = model.orders
    HistoryScreen(
        orders = orders,
        onBackClick = onBackClick,
        navigateCatalog = navigateCatalog,
    )
}

@Composable
fun HistoryScreen(
    orders: Flow<PagingData<Order>>,
    onBackClick: () -> Unit,
    navigateCatalog: () -> Unit,
) {
    // Collection is tied to this composition, and itemCount and loadState below are read from the
    // collected items, so each page load or state change recomposes the list and the footer.
    val orderItems: LazyPagingItems<Order> = orders.collectAsLazyPagingItems()
    Scaffold(
        topBar = {
            SquidTopBar(
                title = R.string.title_history,
                iconNavigationVisibility = true,
                onBackClick = onBackClick
            )
        }
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 9.dp, vertical = 12.dp)
        ) {
            // The paging items overload can yield null for slots that are not loaded yet, and
            // those slots render nothing instead of an empty card.
            items(orderItems) { order ->
                if (order != null) {
                    HistoryItem(order = order)
                }
            }
            // Paging state footer; shows the placeholder when nothing was loaded without errors
            item {
                // Paging's retry re-runs the failed load, and it is handed over as the callback
                // named invalidate.
                HandlePagingLoading(lazyPagingItems = orderItems, invalidate = orderItems::retry)
                // Only after the first load has finished, so the spinner stands alone while it runs.
                if (orderItems.itemCount == 0 &&
                    orderItems.loadState.refresh is LoadState.NotLoading &&
                    orderItems.loadState.refresh !is LoadState.Error &&
                    orderItems.loadState.append !is LoadState.Error
                ) {
                    // For example, refresh finished as NotLoading with zero items and no append
                    // error shows the placeholder. The same zero count during a running refresh,
                    // or after a refresh or append error, does not show it.
                    EmptyPlaceholder(navigateCatalog = navigateCatalog)
                }
            }
        }
    }
}

/**
 * The order is nullable, so each field below has its own fallback. For a null order the card still
 * renders with a blank number, a zero count and a blank total.
 */
@Composable
fun HistoryItem(order: Order?) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = Colors.grayCard
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 18.dp, vertical = 10.dp)
        ) {
            // A missing order number is formatted into the title as an empty string.
            Text(
                stringResource(
                    id = R.string.history_order,
                    order?.orderNumber ?: ""
                ),
                style = CustomTextStyles.textRedRalmevanW500.copy(fontSize = 20.sp)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 18.dp, end = 18.dp, top = 10.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                val context = LocalContext.current
                // The count is used twice: as the quantity that selects the plural form for the
                // current locale, and as the format argument. For example, 3 items selects the
                // form the locale uses for 3 and inserts 3 into it.
                val productTextCount =
                    context.resources.getQuantityString(
                        R.plurals.history_products,
                        order?.orderItemsCount ?: 0,
                        order?.orderItemsCount
                    )
                Text(
                    productTextCount,
                    style = CustomTextStyles.textDarkRalmevan
                )
                // The status label and value appear only when the status is neither null nor
                // empty. A null order therefore hides the whole group, because a null status
                // counts as empty.
                if (!order?.orderStatus.isNullOrEmpty()) {
                    Row {
                        Text(
                            stringResource(R.string.history_order_status),
                            style = CustomTextStyles.textDarkRalmevanW500
                        )
                        // The leading space separates the value from the label text. The status is
                        // lowercased with the device's default locale, so for example "SHIPPED"
                        // becomes " shipped".
                        Text(
                            " " + order?.orderStatus?.lowercase(Locale.getDefault()),
                            style = CustomTextStyles.textGreen2W500
                        )
                    }
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    stringResource(R.string.history_order_amount_title),
                    style = CustomTextStyles.textDarkRalmevanW500.copy(fontSize = 20.sp)
                )
                // The total is formatted only when both the order and its cost are present.
                // Otherwise an empty string is inserted into the amount text.
                Text(
                    stringResource(
                        R.string.history_order_amount,
                        order?.orderTotalCost?.priceFormat() ?: ""
                    ),
                    style = CustomTextStyles.textDarkRalmevanW500.copy(fontSize = 20.sp)
                )
            }
        }
    }
}

/**
 * Rendered inside the list's footer item. The content stacks the artwork and two messages above a
 * full-width button, with SpaceAround spreading the two blocks vertically.
 */
@Composable
fun EmptyPlaceholder(
    navigateCatalog: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_history_empty),
                contentDescription = "",
                modifier = Modifier.padding(top = 80.dp),
            )
            Text(
                stringResource(R.string.history_not_orders),
                modifier = Modifier.padding(top = 52.dp),
                style = CustomTextStyles.textDarkRalmevanW600.copy(fontSize = 20.sp)
            )
            Text(
                stringResource(R.string.history_your_orders),
                modifier = Modifier.padding(top = 10.dp),
                style = CustomTextStyles.textDarkRalmevan
            )
        }
        // The click only calls navigateCatalog, so moving to the catalog is left to the caller of
        // HistoryScreen.
        CustomButton(
            onClick = { navigateCatalog() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 100.dp)
        ) {
            Text(stringResource(R.string.history_to_catalog))
        }
    }
}
