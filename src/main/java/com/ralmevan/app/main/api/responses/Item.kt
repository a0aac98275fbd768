/*
 * Describes one content entry with filters, image and content URLs, text and an active flag; every
 * field may be null.
 */
package com.ralmevan.app.main.api.responses

data class Item(val catalogFiltres: CatalogFilters?, val contentImageUrl: String?, val contentUrl: String?, val description: String?, val id: String?, val isActive: Boolean?, val title: String?, val subtitle: String?)
