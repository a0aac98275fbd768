/*
 * Private Long handler whose type names its parameter maxPrice, though the override calls it
 * price.
 */
package com.ralmevan.app.ui.screens.catalog.filter

/**
 * Maximum-price handler that ignores its value, so calling it has no effect.
 */
private object PriceMaxChanged : Function1<@ParameterName(name = "maxPrice") Long, Unit> {
    override fun invoke(price: Long) {
    }
}
