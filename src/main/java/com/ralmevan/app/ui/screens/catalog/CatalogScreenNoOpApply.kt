/*
 * Provides a stateless zero-argument action whose invoke has no effect at all.
 */
package com.ralmevan.app.ui.screens.catalog

/**
 * No-op action with no state, behaving like the other no-op objects here.
 */
@SuppressWarnings("unused")
private object CatalogScreenNoOpApply : () -> Unit {
    override fun invoke() = Unit
}
