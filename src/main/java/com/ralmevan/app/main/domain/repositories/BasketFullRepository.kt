/*
 * Loads the basket items through execute and reduces the response to its item list. If the
 * response's items is null, the result is an empty list instead.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.BucketItem

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class BasketFullRepository @Inject constructor(
    private val api: Api
) : Repository<BasketFullRepository.Params, List<BucketItem>>() {

    override suspend fun run(params: Params): Flow<Resource<List<BucketItem>>> = execute {
        api.getBasket(params.sorting, params.skipCount, params.maxResultCount).items ?: listOf()
    }

    /**
     * With the defaults, the request asks for the first page (skip 0) of up to 1000 items, with no
     * sorting.
     */
    class Params(
        val sorting : String? = null,
        val skipCount : Int = 0,
        val maxResultCount: Int = 1000
    )
}
