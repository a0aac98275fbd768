/*
 * Describes one delivery option (provider, type, cost, time range and payment types), with every
 * field nullable.
 */
package com.ralmevan.app.main.api.responses.delivery

import com.ralmevan.app.main.api.responses.PaymentType

/**
 * Only the first three parameters lack defaults; the rest start as null.
 */
data class DeliveryEstimate(
      val shippingProviderCode: String?,
      val deliveryTypeName: String?,
      val requireDeliveryPointSelect: Boolean?,
      val shippingCost: Float? = null,
      val shippingTimeFrom: String? = null,
      val shippingTimeTo: String? = null,
      val comment: String? = null,
      val paymentTypes: List<PaymentType>? = null
)
