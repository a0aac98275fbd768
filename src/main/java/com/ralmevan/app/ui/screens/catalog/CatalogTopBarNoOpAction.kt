/*
 * A private callback object with no parameters whose invocation does nothing.
 */
package com.ralmevan.app.ui.screens.catalog

private data object CatalogTopBarNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
