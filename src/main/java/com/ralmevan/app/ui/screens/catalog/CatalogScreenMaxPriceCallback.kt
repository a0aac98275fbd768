/*
 * Provides a stateless Long callback that ignores every price it receives.
 */
package com.ralmevan.app.ui.screens.catalog

/**
 * Discards the price, and as one shared instance it always compares equal.
 */
private data object CatalogScreenMaxPriceCallback : (Long) -> Unit {
    override fun invoke(p1: Long) = Unit
}
