/*
 * Carries summed count and cost totals from a response; every field may be null.
 */
package com.ralmevan.app.main.api.responses

data class CartTotal(
    val totalCount: Int?,
    val totalCost: Double?,
    val totalDiscountCost: Double?,
    val totalMinPrice: Double?,
    val totalBonusDiscount: Double?
)
