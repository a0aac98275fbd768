/*
 * Promo check result: percentage and cash are non-null, while both nominal amounts may be absent.
 */
package com.ralmevan.app.main.api.responses

data class CheckPromoResponse(
    val maxBonusPaymentPercentage: Int,
    val nominal: Double?,
    val appliedNominal: Double?,
    val cash: Double
)
