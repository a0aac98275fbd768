/*
 * Returns a copy of the filter state with the given price state, the same result as
 * withPriceState.
 */
package com.ralmevan.app.ui.screens.catalog

fun CatalogFilterState.tempWithPriceState(priceState: PriceState): CatalogFilterState =
    copy(priceState = priceState)
