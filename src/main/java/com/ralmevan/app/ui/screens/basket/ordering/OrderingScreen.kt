/*
 * Binds OrderingViewModel to the ordering screen and lays that screen out. OrderingRoute collects
 * the view model's three StateFlows, turns its one-shot order events into navigation callbacks,
 * and hands every edit callback on to OrderingScreen. OrderingScreen keeps the UI-only state
 * (scroll position, focus requesters, coroutine scope) and passes it with the callbacks into
 * OrderingScreenLazyContent, which supplies the list items. It also shows ErrorDialog whenever
 * orderingState is Error, and closing that dialog calls onDismissError. The item helpers at the
 * end wrap content classes so the list can call them as LazyItemScope extensions.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ralmevan.app.R
import com.ralmevan.app.core.dadata.models.DaDataSuggestions
import com.ralmevan.app.main.SquidTopBar
import com.ralmevan.app.main.api.responses.Order
import com.ralmevan.app.ui.screens.webview.WebviewContent
import com.ralmevan.app.ui.themes.CustomTextStyles
import kotlinx.coroutines.CoroutineScope

/**
 * The payment page ends by loading an address that holds this (the stand-in server's billing page
 * links to `<baseUrl>payment/success?orderId=<id>`); the payment web view then completes the order.
 */
const val PAYMENT_EXIT_URL = "payment/success"

@Composable
fun OrderingRoute(
    viewModel: OrderingViewModel = hiltViewModel(),
    onBackClick: () -> Unit = OrderingRouteBackNoOp,
    onAddingOrderCompleted: (String, String) -> Unit = OrderingRouteOrderAddedNoOp,
    onOrderComplete: (Order) -> Unit = OrderingRouteOrderCompleteNoOp,
    onTermsOfServicesClick: (WebviewContent) -> Unit = OrderingRouteTermsClickNoOp,
) {
    // collectAsState without an initial value needs StateFlows, so each starts from the view
    // model's current value, and every new value recomposes the route.
    val state by viewModel.uiState.collectAsState()
    val orderNeedPay by viewModel.orderNeedPay.collectAsState()
    val orderingComplete by viewModel.orderingComplete.collectAsState()

    // Keyed on the event object, so the effect runs once per new value. The order comes through
    // getContentIfNotHandled, and an event that yields null, or an order without a billingInfoUrl,
    // opens nothing.
    LaunchedEffect(orderNeedPay) {
        orderNeedPay?.getContentIfNotHandled()?.billingInfoUrl?.let { onAddingOrderCompleted(it, PAYMENT_EXIT_URL) }
    }
    // Same pattern for completion: once a new event yields an order, onOrderComplete receives it.
    LaunchedEffect(orderingComplete) {
        orderingComplete?.getContentIfNotHandled()?.let(onOrderComplete)
    }

    // changeCity fits the one-argument callback type because the route always passes false as
    // viewModel.changeCity's second argument.
    OrderingScreen(
        state = state,
        onBackClick = onBackClick,
        personalDataChange = viewModel::personalDataChange,
        changeCityQuery = viewModel::changeCityQuery,
        updateAddressDadata = viewModel::updateAddressDadata,
        changeCity = { viewModel.changeCity(it, false) },
        changeAddress = viewModel::changeAddress,
        deliveryChangeState = viewModel::deliveryChangeState,
        updatePickupPointsState = viewModel::updatePickupPointsState,
        paymentStateChange = viewModel::paymentStateChange,
        checkedStateChange = viewModel::checkedStateChange,
        onPoliticsNavigate = onTermsOfServicesClick,
        // Back from the payment page leaves a placed, unpaid order: pay it instead of placing another.
        onPayClick = {
            (state.orderingState as? OrderingState.Data)?.order?.billingInfoUrl
                ?.let { onAddingOrderCompleted(it, PAYMENT_EXIT_URL) }
        },
        placeOrder = viewModel::placeOrder,
        onDismissError = viewModel::dismissError,
    )
}

/**
 * Holds no form data: everything comes from state and every edit leaves through the callbacks;
 * only focus, scroll and the coroutine scope live here.
 */
@Composable
fun OrderingScreen(
    state: OrderingUiState,
    onBackClick: () -> Unit = OrderingScreenBackNoOp,
    personalDataChange: (OrderingPersonalDataState) -> Unit,
    changeCityQuery: (String) -> Unit,
    updateAddressDadata: (String) -> Unit,
    changeCity: (DaDataSuggestions) -> Unit,
    changeAddress: (DaDataSuggestions) -> Unit,
    deliveryChangeState: (OrderingEstimatesState.Data) -> Unit,
    updatePickupPointsState: (PickupPointsState.Data) -> Unit,
    paymentStateChange: (OrderingPaymentState) -> Unit,
    checkedStateChange: (CheckedState) -> Unit,
    onPoliticsNavigate: (WebviewContent) -> Unit,
    onPayClick: () -> Unit,
    placeOrder: () -> Unit,
    onDismissError: () -> Unit = OrderingScreenDismissErrorNoOp,
) {
    val focusManager = LocalFocusManager.current
    // Tied to this composition, so its jobs are cancelled when the screen leaves; it is handed to
    // the list content together with columnState.
    val coroutineScope = rememberCoroutineScope()
    val columnState = rememberLazyListState()
    // Remembered so that one requester stays attached to the city field across recompositions; the
    // address requester below is kept the same way.
    val cityFocusRequester = remember { FocusRequester() }
    val addressFocusRequester = remember { FocusRequester() }

    // The clickable has no indication, so a background tap shows no ripple. Its action is
    // remembered per focusManager, so the same object is reused until the manager changes.
    Column(
        Modifier
            .fillMaxSize()
            // A tap beside the fields takes the focus (and the keyboard) away.
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(focusManager) { ClearFocusAction(focusManager) }
            )
    ) {
        // The top bar's back icon calls onBackClick.
        SquidTopBar(R.string.ordering_title, iconNavigationVisibility = true, onBackClick = onBackClick)
        // All items come from OrderingScreenLazyContent, which receives the state, every callback
        // and the remembered scroll, scope and focus objects.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            state = columnState,
            content = OrderingScreenLazyContent(
                state, personalDataChange, coroutineScope, columnState, cityFocusRequester,
                changeCityQuery, updateAddressDadata, addressFocusRequester, changeCity, changeAddress,
                focusManager, deliveryChangeState, updatePickupPointsState, paymentStateChange,
                checkedStateChange, onPoliticsNavigate, onPayClick, placeOrder,
            )
        )
    }

    (state.orderingState as? OrderingState.Error)?.let { ErrorDialog(it.error, onDismissError) }
}

/**
 * A new OrderingHeaderItemContent is built on each composition of the item, so it always draws the
 * state it was called with.
 */
@Composable
internal fun LazyItemScope.OrderingHeaderItem(state: OrderingUiState) = OrderingHeaderItemContent(state).invoke(this)

/**
 * Wraps the personal data item the same way, along with the scroll state, scope and city requester
 * that item receives.
 */
@Composable
internal fun LazyItemScope.PersonalDataItem(
    state: OrderingUiState,
    personalDataChange: (OrderingPersonalDataState) -> Unit,
    coroutineScope: CoroutineScope,
    columnState: LazyListState,
    cityFocusRequester: FocusRequester,
) = PersonalDataItemContent(state, personalDataChange, coroutineScope, columnState, cityFocusRequester).invoke(this)

/**
 * Modal error message whose OK button and dismiss request both run action.
 */
@Composable
fun ErrorDialog(error: String, action: () -> Unit) {
    // Keyed on action, so the wrapper is rebuilt only when a different action is passed.
    val onOk = remember(action) { ErrorDialogOkAction(action) }
    // Tapping outside or pressing back also runs action, so the dialog closes the same way as with
    // OK.
    AlertDialog(
        onDismissRequest = onOk,
        text = { Text(error, style = CustomTextStyles.textDarkRalmevan) },
        confirmButton = {
            TextButton(onClick = onOk) {
                Text(stringResource(R.string.ordering_error_ok), style = CustomTextStyles.textRedRalmevan)
            }
        }
    )
}
