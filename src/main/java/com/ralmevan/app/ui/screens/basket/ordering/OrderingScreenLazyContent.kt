/*
 * Builds the content of the ordering screen's lazy list. The returned function does not draw
 * anything itself: run inside a LazyListScope, it adds eight items in a fixed order. The order is
 * header, personal data, delivery address, estimates, pickup point, payment, policy checkbox and
 * buttons. All items read from one OrderingUiState, and every edit leaves through the callbacks
 * passed in, so the caller owns the state and must rebuild the list for changes to show. The focus
 * requesters, coroutine scope and list state are handed to several items so they act on one list
 * and one set of fields.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

import com.ralmevan.app.core.dadata.models.DaDataSuggestions
import com.ralmevan.app.ui.screens.webview.WebviewContent

import kotlinx.coroutines.CoroutineScope

fun OrderingScreenLazyContent(
    state: OrderingUiState,
    personalDataChange: (OrderingPersonalDataState) -> Unit,
    coroutineScope: CoroutineScope,
    columnState: LazyListState,
    cityFocusRequester: FocusRequester,
    changeCityQuery: (String) -> Unit,
    updateAddressDadata: (String) -> Unit,
    addressFocusRequester: FocusRequester,
    changeCity: (DaDataSuggestions) -> Unit,
    changeAddress: (DaDataSuggestions) -> Unit,
    focusManager: FocusManager,
    deliveryChangeState: (OrderingEstimatesState.Data) -> Unit,
    updatePickupPointsState: (PickupPointsState.Data) -> Unit,
    paymentStateChange: (OrderingPaymentState) -> Unit,
    checkedStateChange: (CheckedState) -> Unit,
    onPoliticsNavigate: (WebviewContent) -> Unit,
    onPayClick: () -> Unit,
    placeOrder: () -> Unit,
): LazyListScope.() -> Unit {
    return {
        // None of these items is given a key, so the lazy list identifies each one by its
        // position. Inserting, removing or reordering an item shifts the identity and saved state
        // of every item after it.
        item {
            OrderingHeaderItem(state)
        }
        // This item gets the same cityFocusRequester, coroutineScope and columnState that
        // DeliveryAddressItem gets, so both act on one city field and one scroll state.
        item {
            PersonalDataItem(
                state = state,
                personalDataChange = personalDataChange,
                coroutineScope = coroutineScope,
                columnState = columnState,
                cityFocusRequester = cityFocusRequester,
            )
        }
        item {
            // Only this item gets addressFocusRequester and focusManager. Typed text leaves
            // through changeCityQuery and updateAddressDadata, and a chosen DaData suggestion
            // leaves through changeCity or changeAddress.
            DeliveryAddressItem(
                state = state,
                changeCityQuery = changeCityQuery,
                updateAddressDadata = updateAddressDadata,
                cityFocusRequester = cityFocusRequester,
                addressFocusRequester = addressFocusRequester,
                changeCity = changeCity,
                changeAddress = changeAddress,
                coroutineScope = coroutineScope,
                columnState = columnState,
                focusManager = focusManager,
            )
        }
        item {
            EstimatesItem(
                state = state,
                deliveryChangeState = deliveryChangeState,
            )
        }
        item {
            // This item also receives the shared scope and list state, but no focus requester.
            PickupPointItem(
                state = state,
                updatePickupPointsState = updatePickupPointsState,
                coroutineScope = coroutineScope,
                columnState = columnState
            )
        }
        item {
            PayItem(
                state = state,
                paymentStateChange = paymentStateChange,
            )
        }
        item {
            CheckedPolicyBlock(
                checkedState = state.checkedState,
                checkedStateChange = checkedStateChange,
                onNavigate = { onPoliticsNavigate(it) },
            )
        }
        item {
            ButtonBlock(
                state = state,
                onPayClick = onPayClick,
                placeOrder = placeOrder,
            )
        }
    }
}
