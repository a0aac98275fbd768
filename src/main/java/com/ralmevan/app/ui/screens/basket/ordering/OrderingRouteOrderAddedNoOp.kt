/*
 * OrderingRoute's default onAddingOrderCompleted; the billing URL and exit address are then
 * dropped.
 */
package com.ralmevan.app.ui.screens.basket.ordering

/**
 * Both strings are ignored, empty ones included; nothing happens.
 */
object OrderingRouteOrderAddedNoOp : (String, String) -> Unit {
    override fun invoke(first: String, second: String) = Unit
}
