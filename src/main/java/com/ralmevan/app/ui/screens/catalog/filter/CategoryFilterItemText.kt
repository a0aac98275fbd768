/*
 * Composable row content that shows a category's name in the white text style and ignores the
 * RowScope it receives.
 */
package com.ralmevan.app.ui.screens.catalog.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.ralmevan.app.main.api.responses.Category
import com.ralmevan.app.ui.themes.CustomTextStyles

private class CategoryFilterItemText(
    private val category: Category,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // A null name is shown as an empty string, so the row still renders.
        Text(
            text = category.name ?: "",
            style = CustomTextStyles.textWhite,
        )
    }
}
