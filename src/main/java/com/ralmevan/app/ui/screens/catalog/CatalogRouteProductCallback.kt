/*
 * Product callback that ignores the product it receives and does nothing.
 */
package com.ralmevan.app.ui.screens.catalog

import com.ralmevan.app.main.api.responses.Product

@SuppressWarnings("unused")
private object CatalogRouteProductCallback : (Product) -> Unit {
    override fun invoke(product: Product) = Unit
}
