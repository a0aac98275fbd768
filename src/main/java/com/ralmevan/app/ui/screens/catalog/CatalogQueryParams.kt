/*
 * Carries catalog search parameters: text filter, category, price bounds and sorting, all
 * optional.
 */
package com.ralmevan.app.ui.screens.catalog

data class CatalogQueryParams(
    val filter: String = "", val categoryId: String? = null, val minPrice: Double? = null, val maxPrice: Double? = null, val sorting: String? = null
)
