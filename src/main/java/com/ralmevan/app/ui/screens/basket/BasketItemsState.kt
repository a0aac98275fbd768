/*
 * Models the basket screen's list states as a sealed set, so a `when` can cover every case:
 * initial, loading, empty, loaded items with totals, or error.
 */
package com.ralmevan.app.ui.screens.basket

import com.ralmevan.app.main.api.responses.BucketItem

sealed class BasketItemsState {

    object Initial : BasketItemsState()

    object Loading : BasketItemsState()

    object Empty : BasketItemsState()

    data class Data(
        val items: List<BucketItem>,
        val count: Int,
        val totalCost: Double,
        val totalDiscountedCost: Double,
        val discount: Double
    ) : BasketItemsState()

    /**
     * Without a message, the fixed default text is used.
     */
    data class Error(
        val message: String = "Неизвестная ошибка"
    ) : BasketItemsState()
}
