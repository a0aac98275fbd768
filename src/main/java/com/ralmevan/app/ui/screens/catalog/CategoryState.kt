/*
 * Models the category screen's loading states as a closed set, so a `when` over `CategoryState`
 * can cover all five cases without an `else`.
 */
package com.ralmevan.app.ui.screens.catalog

import com.ralmevan.app.main.api.responses.Category

sealed class CategoryState{
    object Initial : CategoryState()
    object Loading : CategoryState()
    object Empty : CategoryState()
    data class Data(val selectedCategories : List<Category>,
                    val categoriesOnLevels :List<List<Category>>) : CategoryState()
    data class Error(val message: String) : CategoryState()
}
