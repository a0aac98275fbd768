/*
 * Holds the available payment methods, the selected one (null by default) and an enabled flag.
 */
package com.ralmevan.app.ui.screens.basket.ordering

data class OrderingPaymentState(
    val paymentMethods: List<PaymentTypeUi> = emptyList(),
    val selectedPaymentMethod: PaymentTypeUi? = null,
    val isEnabled: Boolean = false
)
