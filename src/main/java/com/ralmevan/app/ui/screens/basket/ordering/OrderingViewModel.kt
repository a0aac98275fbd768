package com.ralmevan.app.ui.screens.basket.ordering

/**
 * Fixed sample figures; none of these values is computed from the others.
 */
private val TestCartTotalState = OrderingCartTotalState.Data(
    itemsCount = 4,
    itemsTotal = 2943.0,
    discount = 0.0,
    shippingCost = 96.0,
    cardPayment = 3100.0,
    cashPayment = 300.0,
)
