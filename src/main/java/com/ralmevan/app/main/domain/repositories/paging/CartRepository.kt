/*
 * Gives the paging framework a new CartSource for each Params and reports that source's page size,
 * so the load size matches the items requested per call.
 */
package com.ralmevan.app.main.domain.repositories.paging

import androidx.paging.PagingSource
import com.ralmevan.app.core.paging.PagingRepository
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.BucketItem
import javax.inject.Inject

class  CartRepository @Inject constructor(
    private val api: Api
) : PagingRepository<Int, BucketItem, CartRepository.Params>() {

    override fun source(params: Params): PagingSource<Int, BucketItem> {
        return CartSource(api = api, queryParams = params)
    }

    override fun loadSize() = CartSource.LOADING_SIZE

    /**
     * Data class equality compares only sorting.
     */
    data class Params(val sorting: String? = null)
}
