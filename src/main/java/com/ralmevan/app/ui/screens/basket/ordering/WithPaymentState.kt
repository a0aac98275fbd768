package com.ralmevan.app.ui.screens.basket.ordering

/**
 * Returns a copy with only paymentMethod replaced; the receiver stays unchanged.
 */
internal fun OrderingUiState.withPaymentState(paymentState: OrderingPaymentState): OrderingUiState = this.copy(paymentMethod = paymentState)
