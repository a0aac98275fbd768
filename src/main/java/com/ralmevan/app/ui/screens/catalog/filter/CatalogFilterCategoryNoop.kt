/*
 * A shared callback that ignores the given Category and Int and does nothing.
 */
package com.ralmevan.app.ui.screens.catalog.filter

import com.ralmevan.app.main.api.responses.Category

internal object CatalogFilterCategoryNoop : (Category, Int) -> Unit {
    override fun invoke(category: Category, position: Int) = Unit
}
