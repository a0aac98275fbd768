/*
 * Provides a callback that does nothing, with the catalog item's basket-callback shape.
 */
package com.ralmevan.app.ui.screens.catalog

/**
 * Both the string and the flag are ignored, so calls have no effect.
 */
private data object CatalogItemPreviewSendInBasketCallback : (String, Boolean) -> Unit {
    override fun invoke(p1: String, p2: Boolean) = Unit
}
