/*
 * Offers both price sorts by default, and `selectedOption` stays null until one is picked.
 */
package com.ralmevan.app.ui.screens.catalog

data class SortingState(
    val options: List<SortingOption> = listOf(
        SortingOption.PriceAsc,
        SortingOption.PriceDesc
    ),
    val selectedOption: SortingOption? = null
)
