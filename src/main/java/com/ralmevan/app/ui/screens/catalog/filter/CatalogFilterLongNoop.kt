/*
 * A shared Long callback that ignores its argument and does nothing.
 */
package com.ralmevan.app.ui.screens.catalog.filter

internal object CatalogFilterLongNoop : (Long) -> Unit {
    override fun invoke(value: Long) = Unit
}
