/*
 * Fixed sort choices, each pairing an `id` string with a display `name`.
 */
package com.ralmevan.app.ui.screens.catalog

sealed class SortingOption(
    val id: String,
    val name: String
) {
    /**
     * Each option is a singleton object, so comparing options by identity works.
     */
    object PriceAsc : SortingOption(
        id = "Price ASC",
        name = "Цене (возрастание)"
    )
    object PriceDesc : SortingOption(
        id = "Price DESC",
        name = "Цене (убывание)"
    )
}
