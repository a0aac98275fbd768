/*
 * Provides a singleton zero-argument callback that ignores each call and returns Unit.
 */
package com.ralmevan.app.ui.screens.catalog.filter

/**
 * Separate object from CatalogFilterEmptyAction, but invoking it likewise has no effect.
 */
internal object CatalogFilterCloseAction : () -> Unit {
    override fun invoke() = Unit
}
