/*
 * Groups three nullable free-form strings attached to a product.
 */
package com.ralmevan.app.main.api.responses

data class ProductExtraProperty(
    val additionalProp1: String?,
    val additionalProp2: String?,
    val additionalProp3: String?
)
