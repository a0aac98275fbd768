/*
 * Defines a stateless no-argument action whose invocation has no effect.
 */
package com.ralmevan.app.ui.screens.catalog.filter

/**
 * Also does nothing when invoked, exactly like CatalogFilterEmptyAction.
 */
internal object CatalogFilterApplyAction : () -> Unit {
    override fun invoke() = Unit
}
