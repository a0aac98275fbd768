/*
 * A showPrices callback that accepts the flag and does nothing with it.
 */
package com.ralmevan.app.ui.screens.catalog.filter

private object PriceFlagChanged : Function1<@ParameterName(name = "showPrices") Boolean, Unit> {
    override fun invoke(flag: Boolean) {
    }
}
