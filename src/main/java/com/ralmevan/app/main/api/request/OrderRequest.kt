/*
 * Body for addOrder. Name, phone, email and the integer payment type are required, while the
 * address, shipping, bonus and promo fields are nullable, and shippingDate defaults to null.
 */
package com.ralmevan.app.main.api.request

data class OrderRequest(
    val shippingDate: String? = null,
    val customerFullName: String,
    val customerPhone: String,
    val customerEmail: String,
    val country: String?,
    val city: String?,
    val street: String?,
    val house: String?,
    val appartment: String?,
    val fiasCode: String?,
    val billingPaymentType: Int,
    val shippingProviderCode: String?,
    val shippingCost: Float?,
    val shippingProviderPoint: String?,
    val bonusCount: Int?,
    val promoCode: String?
)
