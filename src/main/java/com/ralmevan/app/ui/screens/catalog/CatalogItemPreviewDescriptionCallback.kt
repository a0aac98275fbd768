/*
 * Provides a Product callback that ignores its argument, with the shape of a catalog item's
 * description callback.
 */
package com.ralmevan.app.ui.screens.catalog

import com.ralmevan.app.main.api.responses.Product

/**
 * Any product passed in is dropped, so calls have no effect.
 */
private data object CatalogItemPreviewDescriptionCallback : (Product) -> Unit {
    override fun invoke(p1: Product) = Unit
}
