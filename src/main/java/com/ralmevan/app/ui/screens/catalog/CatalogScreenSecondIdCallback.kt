package com.ralmevan.app.ui.screens.catalog

/**
 * Discards the id, and as one shared instance it always compares equal.
 */
private data object CatalogScreenSecondIdCallback : (Long) -> Unit {
    override fun invoke(p1: Long) = Unit
}
