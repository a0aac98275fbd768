/*
 * OrderingRoute's default onBackClick, so the top bar's back icon then does nothing.
 */
package com.ralmevan.app.ui.screens.basket.ordering

/**
 * Empty action; invoking it has no side effects.
 */
object OrderingRouteBackNoOp : () -> Unit {
    override fun invoke() = Unit
}
