/*
 * Supplies an error-dismiss action that does nothing, as one stateless function object.
 */
package com.ralmevan.app.ui.screens.basket.ordering

/**
 * Empty action holding no state, so every call behaves identically.
 */
object OrderingScreenDismissErrorNoOp : () -> Unit {
    override fun invoke() = Unit
}
