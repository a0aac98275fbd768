/*
 * A private callback object that accepts a category and an int and ignores both.
 */
package com.ralmevan.app.ui.screens.catalog

import com.ralmevan.app.main.api.responses.Category

private data object CatalogScreenCategoryIndexCallback : (Category, Int) -> Unit {
    override fun invoke(p1: Category, p2: Int) = Unit
}
