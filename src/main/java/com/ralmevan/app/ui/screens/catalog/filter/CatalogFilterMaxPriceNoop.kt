/*
 * Supplies a shared Long consumer that drops every value, negative or zero included.
 */
package com.ralmevan.app.ui.screens.catalog.filter

/**
 * Same behaviour as CatalogFilterLongNoop: the Long argument is simply ignored.
 */
internal object CatalogFilterMaxPriceNoop : (Long) -> Unit {
    override fun invoke(value: Long) = Unit
}
