/*
 * Grid cell that looks up the product at the given index in the paging list and draws it with
 * CatalogItem, passing the basket and description callbacks through unchanged.
 */
package com.ralmevan.app.ui.screens.catalog

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

import com.ralmevan.app.main.api.responses.Product

internal class CatalogProductCell(
    private val productsPagingList: LazyPagingItems<Product>,
    private val sendInBasket: (String, Boolean) -> Unit,
    private val navigateDescription: (Product) -> Unit,
) : @Composable (LazyGridItemScope, Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyGridItemScope, index: Int) {
        // A null entry, such as a placeholder that has not loaded yet, renders nothing for this
        // cell.
        val product = productsPagingList[index] ?: return
        CatalogItem(
            product = product,
            sendInBasket = sendInBasket,
            navigateDescription = navigateDescription,
        )
    }
}
