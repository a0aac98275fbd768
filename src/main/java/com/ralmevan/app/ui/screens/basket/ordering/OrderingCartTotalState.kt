/*
 * Represents the ordering cart totals as initial, loading, failed with a message, or loaded
 * figures in which the delivery price may be absent.
 */
package com.ralmevan.app.ui.screens.basket.ordering

sealed class OrderingCartTotalState {
    object Initial : OrderingCartTotalState()
    object Loading : OrderingCartTotalState()
    data class Data(
        val totalCount: Int,
        val totalCost: Double,
        val deliveryPrice: Double? = null,
        val discount: Double,
        val totalDiscountCost: Double,
        val bonus: Double
    ) : OrderingCartTotalState() {
        /**
         * Subtracts discount from totalCost rather than reading totalDiscountCost; for example, a
         * cost of 1000 and a discount of 150 give 850.
         */
        fun actualTotalDiscountCost(): Double = -discount + totalCost
    }

    data class Error(val error: String) : OrderingCartTotalState()
}
