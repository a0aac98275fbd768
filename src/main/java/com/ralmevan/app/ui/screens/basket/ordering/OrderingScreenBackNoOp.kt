/*
 * Supplies a back action that does nothing, as one shared function object.
 */
package com.ralmevan.app.ui.screens.basket.ordering

/**
 * Empty action shared by all callers as one object instance.
 */
object OrderingScreenBackNoOp : () -> Unit {
    override fun invoke() = Unit
}
