/*
 * Renders a dropdown menu's items from a category list, one per category. Each item's click passes
 * its category and the fixed level to the selection callback, then closes the menu through the
 * shared expanded state.
 */
package com.ralmevan.app.ui.screens.catalog.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.ralmevan.app.main.api.responses.Category
import com.ralmevan.app.ui.themes.Colors

private class CategoryDropdownContent(
    private val categories: List<Category>,
    private val onSelectCategory: (Category, index: Int) -> Unit,
    private val level: Int,
    private val expanded: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(dropdownMenu: ColumnScope) {
        // An empty list adds no items.
        categories.forEach { category ->
            val select = onSelectCategory
            val back = level
            val expand = expanded
            // Keyed on the callback, category, level and state, so the click handler is rebuilt
            // only when one of them changes.
            val unit: () -> Unit = remember(select, category, back, expand) {
                {
                    // The second argument is always the constructor's level, so every item in one
                    // menu passes the same number.
                    select(category, back)
                    // Runs after the callback, closing the menu that the caller's expanded state
                    // controls.
                    expand.value = false
                }
            }
            DropdownMenuItem(
                onClick = unit,
                modifier = Modifier.background(Colors.white.copy(alpha = 0.2f)),
            ) {
                // A null name shows as blank text.
                Text(text = category.name.orEmpty())
            }
        }
    }
}
