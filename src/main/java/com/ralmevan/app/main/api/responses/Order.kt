/*
 * Carries one order's customer, billing, shipping, weight and volume values as a plain data class
 * with no logic of its own.
 */
package com.ralmevan.app.main.api.responses

/**
 * Every field is nullable with no default, so each must be passed when constructing, and readers
 * must handle null for any of them.
 */
data class Order(
    val id: String?,
    val userId: String?,
    val shippingDate: String?,
    val orderStatusId: String?,
    val orderStatus: String?,
    val orderNumber: String?,
    val customerFullName: String?,
    val customerPhone: String?,
    val customerEmail: String?,
    val billingPaymentType: Int?,
    val billingPaymentDisplayType: String?,
    val billingTotalCost: Double?,
    val billingPayedCost: Double?,
    val billingDiscountCost: Double?,
    val orderItemsCount: Int?,
    val shippingProvider: String?,
    val shippingCost: Int?,
    val billingInfoUrl: String?,
    val shippingProviderPoint: String?,
    val barcode: String?,
    val totalWeight: Float?,
    val totalVolume: Float?,
    val orderTotalCost: Double?
)
