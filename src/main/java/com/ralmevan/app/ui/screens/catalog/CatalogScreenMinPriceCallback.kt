/*
 * Supplies one shared Long handler that discards its argument and returns Unit.
 */
package com.ralmevan.app.ui.screens.catalog

/**
 * Shared no-op singleton, so no new lambda is allocated per call site.
 */
private data object CatalogScreenMinPriceCallback : (Long) -> Unit {
    override fun invoke(p1: Long) = Unit
}
