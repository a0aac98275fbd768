package com.ralmevan.app.ui.screens.basket.ordering

/**
 * Empty action holding no state, so every call behaves identically.
 */
object OrderingScreen2 : () -> Unit {
    override fun invoke() = Unit
}
