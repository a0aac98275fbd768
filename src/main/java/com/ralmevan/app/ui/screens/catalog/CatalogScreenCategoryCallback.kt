/*
 * A private no-op callback taking a category and an int.
 */
package com.ralmevan.app.ui.screens.catalog

import com.ralmevan.app.main.api.responses.Category

private data object CatalogScreenCategoryCallback : (Category, Int) -> Unit {
    override fun invoke(p1: Category, p2: Int) = Unit
}
