/*
 * Shows the delivery address block, with city and address fields and DaData suggestions, as one
 * lazy list item by passing the address state and callbacks on to DeliveryAddress. It also builds
 * two scroll helpers that launch on the main dispatcher in the given coroutine scope. One scrolls
 * the list to index 2 and then focuses the address field. The other scrolls to index 3 and then
 * clears focus. Each waits until its scroll animation finishes, plus 50 ms, before it changes
 * focus.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

import com.ralmevan.app.core.dadata.models.DaDataSuggestions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun LazyItemScope.DeliveryAddressItem(
    state: OrderingUiState,
    changeCityQuery: (String) -> Unit,
    updateAddressDadata: (String) -> Unit,
    cityFocusRequester: FocusRequester,
    addressFocusRequester: FocusRequester,
    changeCity: (DaDataSuggestions) -> Unit,
    changeAddress: (DaDataSuggestions) -> Unit,
    coroutineScope: CoroutineScope,
    columnState: LazyListState,
    focusManager: FocusManager,
) {
    val addressState = state.addressState
    DeliveryAddress(
        deliveryAddressState = addressState,
        changeCityQuery = changeCityQuery,
        updateAddressDadata = updateAddressDadata,
        cityFocusRequester = cityFocusRequester,
        addressFocusRequester = addressFocusRequester,
        changeCity = changeCity,
        changeAddress = changeAddress,
        scrollToCityView = remember {
            {
                // remember with no keys builds each lambda only once, so both keep the first
                // coroutineScope, columnState and focus objects they captured.
                coroutineScope.launch(Dispatchers.Main) {
                    columnState.animateScrollToItem(2)
                    delay(50L)
                    addressFocusRequester.requestFocus()
                }
            }
        },
        scrollToAddressView = remember {
            {
                coroutineScope.launch(Dispatchers.Main) {
                    columnState.animateScrollToItem(3)
                    delay(50L)
                    // Passing true forces focus to clear even if the focused field would otherwise
                    // keep it.
                    focusManager.clearFocus(true)
                }
            }
        },
    )
}
