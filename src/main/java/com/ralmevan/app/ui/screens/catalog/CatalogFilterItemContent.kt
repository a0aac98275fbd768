/*
 * Renders the selected-categories block as a lazy grid item, but only when the filter's category
 * state holds data with at least one selected category. The block fades in and out inside the
 * caller's column as isVisibleList changes, and a 12 dp spacer follows it.
 */
package com.ralmevan.app.ui.screens.catalog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralmevan.app.main.api.responses.Category

internal class CatalogFilterItemContent(
    private val filterState: CatalogFilterState,
    private val column: ColumnScope,
    private val isVisibleList: Boolean,
    private val navigateCategory: (Category) -> Unit,
) : @Composable (LazyGridItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyGridItemScope) {
        // Any category state other than Data becomes null here, and the next check treats that the
        // same as an empty selection, so nothing is emitted.
        val categoryState = filterState.categoryState as? CategoryState.Data
        if (!categoryState?.selectedCategories.isNullOrEmpty()) {
            column.AnimatedVisibility(
                visible = isVisibleList,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // Keyed on navigateCategory, so the wrapper lambda is kept across recompositions
                // until a different callback is passed in.
                val onCategoryClick = remember(navigateCategory) {
                    { category: Category -> navigateCategory(category) }
                }
                CategoriesBlock(filterState, onCategoryClick)
                Spacer(modifier = Modifier.fillMaxWidth().height(12.dp))
            }
        }
    }
}
