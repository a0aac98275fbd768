/*
 * Shows the payment block as one lazy list item by passing the state's paymentMethod and the
 * change callback straight to PayBlock.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.PayItem(
    state: OrderingUiState,
    paymentStateChange: (OrderingPaymentState) -> Unit,
) {
    PayBlock(state = state.paymentMethod, paymentStateChange = paymentStateChange)
}
