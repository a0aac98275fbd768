/*
 * ButtonBlock's default placeOrder, so its place-order button does nothing unless a caller
 * supplies an action.
 */
package com.ralmevan.app.ui.screens.basket.ordering

/**
 * Does nothing when called; the single stateless instance is reused everywhere.
 */
object ButtonBlockPlaceOrderNoOp : () -> Unit {
    override fun invoke() = Unit
}
