package com.ralmevan.app.ui.screens.catalog

/**
 * Shared no-op action; a single object avoids creating a new lambda per use.
 */
@SuppressWarnings("unused")
private object CatalogScreenNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
