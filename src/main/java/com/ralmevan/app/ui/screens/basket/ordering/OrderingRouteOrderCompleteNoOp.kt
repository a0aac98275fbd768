/*
 * OrderingRoute's default onOrderComplete, so a completed order causes no navigation.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.main.api.responses.Order

/**
 * Ignores the given Order; invoking it has no effect.
 */
object OrderingRouteOrderCompleteNoOp : (Order) -> Unit {
    override fun invoke(order: Order) = Unit
}
