/*
 * Shows the category list once categories exist and forwards taps to onCategoryClick.
 */
package com.ralmevan.app.ui.screens.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralmevan.app.main.api.responses.Category
import com.ralmevan.app.ui.screens.main.category.CategoryList

@Composable
fun LazyItemScope.CategoriesItem(categories: List<Category>?, onCategoryClick: (Category) -> Unit) {
    // A null list returns early, so nothing is drawn until categories are present.
    val list = categories ?: return
    CategoryList(
        categories = list,
        onItemClickListener = { category ->
            // Categories without an id are not clickable
            if ((category.id ?: "").length > 0) {
                // A null id counts as empty, so both null and "" ids block the tap.
                onCategoryClick(category)
            }
        }
    )
}
