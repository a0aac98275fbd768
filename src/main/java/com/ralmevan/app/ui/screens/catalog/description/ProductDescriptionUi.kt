/*
 * Pairs a product with an integer count, and as a data class it is compared by value.
 */
package com.ralmevan.app.ui.screens.catalog.description

import com.ralmevan.app.main.api.responses.Product

data class ProductDescriptionUi(
    val product: Product,
    val count: Int,
)
