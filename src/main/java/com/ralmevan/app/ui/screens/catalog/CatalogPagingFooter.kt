/*
 * Grid footer item that passes the paging list's append load state and the network status to
 * HandleAppendLoading, with a retry of the paging list as its invalidate action.
 */
package com.ralmevan.app.ui.screens.catalog

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

import com.ralmevan.app.main.api.responses.Product
import com.ralmevan.app.ui.components.HandleAppendLoading

internal class CatalogPagingFooter(
    private val productsPagingList: LazyPagingItems<Product>,
    private val networkStatus: NetworkStatusUi,
) : @Composable (LazyGridItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyGridItemScope) {
        // Only the append state is read, so refresh and prepend states do not affect this footer.
        HandleAppendLoading(
            appendLoadState = productsPagingList.loadState.append,
            networkStatus = networkStatus,
            invalidate = { productsPagingList.retry() },
        )
    }
}
