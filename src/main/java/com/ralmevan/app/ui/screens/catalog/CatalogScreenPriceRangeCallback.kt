/*
 * A private no-op callback that accepts a price range and ignores it.
 */
package com.ralmevan.app.ui.screens.catalog

import kotlin.ranges.LongRange

private data object CatalogScreenPriceRangeCallback : (LongRange) -> Unit {
    override fun invoke(p1: LongRange) = Unit
}
