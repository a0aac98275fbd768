package com.ralmevan.app.ui.screens.catalog

/**
 * Does nothing, and one shared instance stands in for an empty lambda.
 */
private data object CatalogScreenNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
