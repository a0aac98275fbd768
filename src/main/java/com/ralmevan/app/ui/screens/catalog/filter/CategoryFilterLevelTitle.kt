/*
 * Composable title that labels a category level in white text.
 */
package com.ralmevan.app.ui.screens.catalog.filter

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.ralmevan.app.ui.themes.CustomTextStyles

private class CategoryFilterLevelTitle(
    private val level: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text =
                when (level) {
                    // Only level 0 gets the top-level label; every other value, including
                    // negatives, gets the sub-level label.
                    0 -> "Категория"
                    else -> "Подкатегория"
                },
            style = CustomTextStyles.textWhite,
        )
    }
}
