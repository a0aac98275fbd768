/*
 * A shared LongRange callback that ignores the range and does nothing.
 */
package com.ralmevan.app.ui.screens.catalog.filter

internal object CatalogFilterLongRangeNoop : (LongRange) -> Unit {
    override fun invoke(it: LongRange) = Unit
}
