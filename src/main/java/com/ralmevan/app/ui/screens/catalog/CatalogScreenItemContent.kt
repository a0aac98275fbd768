/*
 * Picks the status content shown in a lazy grid item for the paged product list, checking in
 * order: a latched network error, a failed refresh, a refresh in progress, then an empty result.
 * The caller owns the showNetworkError flag and shares it with CatalogRetryAction, which also gets
 * the pager and network status.
 */
package com.ralmevan.app.ui.screens.catalog

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.ralmevan.app.main.api.responses.Product
import com.ralmevan.app.ui.components.ErrorPlaceholder
import com.ralmevan.app.ui.components.Loading

@Composable
fun LazyGridItemScope.CatalogScreenItemContent(
    productsPagingList: LazyPagingItems<Product>,
    networkStatus: NetworkStatusUi,
    filterState: CatalogFilterState,
    showNetworkError: MutableState<Boolean>
) {
    val isRefreshError = productsPagingList.loadState.refresh is LoadState.Error
    // Latches the flag only when a refresh failed while offline; nothing here resets it, so later
    // recompositions keep showing the network error.
    if (isRefreshError && networkStatus is NetworkStatusUi.Unavailable) {
        showNetworkError.value = true
    }
    when {
        showNetworkError.value -> {
            NetworkError(
                networkStatus,
                CatalogRetryAction(networkStatus, productsPagingList, showNetworkError)
            )
        }
        isRefreshError -> {
            ErrorPlaceholder { productsPagingList.retry() }
            // Retry automatically once the network comes back
            LaunchedEffect(networkStatus) {
                // The effect restarts on every networkStatus change, so each switch to Available
                // triggers one retry.
                if (networkStatus is NetworkStatusUi.Available) productsPagingList.retry()
            }
        }
        productsPagingList.loadState.refresh is LoadState.Loading -> Loading()
        // Reached only when the refresh has neither failed nor is still loading.
        productsPagingList.itemCount == 0 -> {
            val categoryState = filterState.categoryState
            // With a Data state the empty placeholder shows only when every level has a selection,
            // e.g. 3 levels with 3 selected; with 2 selected nothing is drawn. Any other category
            // state always shows it.
            val shouldShowEmpty =
                categoryState !is com.ralmevan.app.ui.screens.catalog.CategoryState.Data ||
                    categoryState.selectedCategories.size == categoryState.categoriesOnLevels.size
            if (shouldShowEmpty) CatalogEmptyPlaceholder()
        }
    }
}
