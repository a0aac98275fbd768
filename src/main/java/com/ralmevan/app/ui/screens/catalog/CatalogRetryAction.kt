/*
 * Retry action that retries the paging list and clears the network error flag, but only when the
 * network status is Available.
 */
package com.ralmevan.app.ui.screens.catalog

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems

import com.ralmevan.app.main.api.responses.Product

internal class CatalogRetryAction(
    private val networkStatus: NetworkStatusUi,
    private val productsPagingList: LazyPagingItems<Product>,
    private val showNetworkError: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val isAvailable = networkStatus is NetworkStatusUi.Available
        // For any other status, both the paging list and the error flag are left unchanged.
        if (isAvailable) {
            productsPagingList.retry()
            showNetworkError.value = false
        }
    }
}
