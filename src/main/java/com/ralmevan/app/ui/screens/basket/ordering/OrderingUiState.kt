/*
 * Holds the checkout screen's whole state as one immutable value, grouping the cart total,
 * personal data, address, estimates, payment, pickup points and order submission, each starting
 * from its initial or default value.
 */
package com.ralmevan.app.ui.screens.basket.ordering

/**
 * Being a data class, a change to one section can be made with copy while the others keep their
 * current values.
 */
data class OrderingUiState(
    val cartTotalState: OrderingCartTotalState = OrderingCartTotalState.Initial,
    val personalDataState: OrderingPersonalDataState = OrderingPersonalDataState(),
    val addressState: OrderingAddressState = OrderingAddressState.Initial,
    val estimatesState: OrderingEstimatesState = OrderingEstimatesState.Initial,
    val paymentMethod: OrderingPaymentState = OrderingPaymentState(),
    val checkedState: CheckedState = CheckedState(),
    val pickupPointState: PickupPointsState = PickupPointsState.Initial,
    val isOrderReady: Boolean = false,
    val orderingState: OrderingState = OrderingState.Initial
)
