/*
 * DeliveryAddress's default scrollToCityView, so picking a city then scrolls nothing.
 */
package com.ralmevan.app.ui.screens.basket.ordering

/**
 * Empty action; a single object instance, so nothing is allocated per use.
 */
object DeliveryAddressScrollToCityNoOp : () -> Unit {
    override fun invoke() = Unit
}
