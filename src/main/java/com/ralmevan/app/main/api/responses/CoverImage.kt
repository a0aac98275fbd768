/*
 * Describes an image's id, url, byte size and content type; every field may be null.
 */
package com.ralmevan.app.main.api.responses

data class CoverImage(
    val id: String?,
    val url: String?,
    val sizeInBytes: Int?,
    val contentType: String?
)
