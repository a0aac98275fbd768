/*
 * Builds the payment state from the payment types and the selection. A null list becomes empty,
 * and the third argument is true only when a delivery estimate exists.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.main.api.responses.delivery.DeliveryEstimate

internal fun buildPaymentState(
    deliveryEstimate: DeliveryEstimate?,
    paymentTypeList: List<PaymentTypeUi>?,
    selectedPaymentType: PaymentTypeUi?,
): OrderingPaymentState {
    return OrderingPaymentState(
        paymentTypeList ?: emptyList(),
        selectedPaymentType,
        deliveryEstimate != null,
    )
}
