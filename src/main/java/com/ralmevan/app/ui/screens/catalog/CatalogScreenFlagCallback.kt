/*
 * A private no-op callback that accepts and discards a boolean flag.
 */
package com.ralmevan.app.ui.screens.catalog

private data object CatalogScreenFlagCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
