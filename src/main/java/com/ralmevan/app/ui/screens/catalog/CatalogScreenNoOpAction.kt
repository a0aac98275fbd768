package com.ralmevan.app.ui.screens.catalog

/**
 * Shared no-op action; a single object avoids creating a new lambda per use. It does nothing, and
 * one shared instance stands in for an empty lambda.
 */
@SuppressWarnings("unused")
private data object CatalogScreenNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
