/*
 * ButtonBlock's default onPayClick, so its pay button does nothing unless a caller supplies an
 * action.
 */
package com.ralmevan.app.ui.screens.basket.ordering

/**
 * Does nothing; one shared instance serves every caller that needs an empty action.
 */
object ButtonBlockPayClickNoOp : () -> Unit {
    override fun invoke() = Unit
}
