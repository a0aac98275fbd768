/*
 * A priceFilter callback that accepts the range and does nothing with it.
 */
package com.ralmevan.app.ui.screens.catalog.filter

private object PriceRangeChanged : Function1<@ParameterName(name = "priceFilter") LongRange, Unit> {
    override fun invoke(range: LongRange) {
    }
}
