/*
 * Describes one product image: identifier, URL, byte size, content type.
 */
package com.ralmevan.app.main.api.responses

data class ProductImage(
    val id: String?,
    val url: String?,
    val sizeInBytes: Int?,
    val contentType: String?
)
