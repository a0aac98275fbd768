/*
 * Private Long handler typed with parameter name minPrice; its override names it price and ignores
 * it.
 */
package com.ralmevan.app.ui.screens.catalog.filter

/**
 * Minimum-price handler that ignores its value, so calling it has no effect.
 */
private object PriceMinChanged : Function1<@ParameterName(name = "minPrice") Long, Unit> {
    override fun invoke(price: Long) {
    }
}
