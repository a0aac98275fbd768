/*
 * The phases of an order request: not started, loading, loaded with an Order, or failed with a
 * message.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.main.api.responses.Order

sealed class OrderingState {

    object Initial : OrderingState()

    object Loading : OrderingState()

    data class Data(
        val order: Order
    ) : OrderingState()

    data class Error(
        val error: String
    ) : OrderingState()
}
