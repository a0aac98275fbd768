package com.ralmevan.app.ui.screens.catalog.filter

/**
 * Also does nothing when invoked, exactly like CatalogFilterEmptyAction.
 */
internal object CatalogFilterEmptyAction3 : () -> Unit {
    override fun invoke() = Unit
}
