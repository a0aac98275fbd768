/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.ralmevan.app.ui.screens.catalog.filter

internal object CatalogFilterEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
