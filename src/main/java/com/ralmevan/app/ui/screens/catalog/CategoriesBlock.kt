/*
 * Shows the categories of the deepest loaded level as a vertical list of clickable items, only
 * while the filter's category state holds data and not every level has a selection; a click hands
 * that category to the navigation callback.
 */
package com.ralmevan.app.ui.screens.catalog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ralmevan.app.main.api.responses.Category

@Composable
fun CategoriesBlock(
    filterState: CatalogFilterState,
    navigateCategory: (Category) -> Unit,
) {
    // Other category states draw nothing, and this check lets the Data fields below be read.
    if (filterState.categoryState is CategoryState.Data) {
        // Lists the last loaded level while not every level has a selected category
        if (filterState.categoryState.selectedCategories.size != filterState.categoryState.categoriesOnLevels.size)
            // With two loaded levels and one selected category, the second level is listed; last()
            // throws if there are no levels.
            filterState.categoryState.categoriesOnLevels.last()
                .also {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        for (category in it) {
                            CategoryItem(
                                category = category,
                                onClick = { navigateCategory(category) },
                            )
                        }
                    }
                }
    }
}
