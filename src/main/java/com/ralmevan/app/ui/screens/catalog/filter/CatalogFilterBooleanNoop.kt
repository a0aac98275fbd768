/*
 * A shared Boolean callback that ignores its argument and does nothing.
 */
package com.ralmevan.app.ui.screens.catalog.filter

internal object CatalogFilterBooleanNoop : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
