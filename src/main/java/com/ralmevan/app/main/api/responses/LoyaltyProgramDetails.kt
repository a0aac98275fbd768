/*
 * Bundles bonus count, discount and maximum bonus payment percentage as nullable integers.
 */
package com.ralmevan.app.main.api.responses

data class LoyaltyProgramDetails(val bonusCount: Int?, val discount: Int?, val maxBonusPaymentPercentage: Int?)
