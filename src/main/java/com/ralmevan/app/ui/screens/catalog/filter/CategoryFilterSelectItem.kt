/*
 * Selection callback that passes the held category and level to onSelectCategory, then sets
 * expanded to false.
 */
package com.ralmevan.app.ui.screens.catalog.filter

import androidx.compose.runtime.MutableState
import com.ralmevan.app.main.api.responses.Category

private class CategoryFilterSelectItem(
    private val onSelectCategory: (Category, Int) -> Unit,
    private val category: Category,
    private val level: Int,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onSelectCategory(category, level)
        // This runs after the report, so expanded ends false whatever the callback did to it.
        expanded.value = false
    }
}
