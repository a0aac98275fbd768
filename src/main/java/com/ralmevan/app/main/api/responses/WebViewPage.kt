/*
 * Describes a page by id, title, subtitle and image URL, all nullable.
 */
package com.ralmevan.app.main.api.responses

data class WebViewPage(
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
    val id: String?
)
