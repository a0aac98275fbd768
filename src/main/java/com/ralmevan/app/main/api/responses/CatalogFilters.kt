/*
 * Pairs an optional category id with an optional shop item id.
 */
package com.ralmevan.app.main.api.responses

data class CatalogFilters(val categoryId: String?, val shopItemId: String?)
