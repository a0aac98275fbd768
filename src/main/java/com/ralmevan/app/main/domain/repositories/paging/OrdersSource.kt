/*
 * Loads order pages from the API for Paging 3, ten at a time. Each page's key is its skip offset,
 * and the previous and next keys step back or forward by LOAD_SIZE. The first page has no previous
 * key. IO and HTTP failures are returned as LoadResult.Error.
 */
package com.ralmevan.app.main.domain.repositories.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.Order

import java.io.IOException

import retrofit2.HttpException

class OrdersSource(
    private val api: Api
) : PagingSource<Int, Order>() {

    /**
     * The skip offset of the page holding the anchor item is the key of the refresh load, so the
     * pages before it keep whole, non-negative offsets.
     */
    override fun getRefreshKey(state: PagingState<Int, Order>): Int? =
        state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { it.prevKey?.plus(LOAD_SIZE) ?: it.nextKey?.minus(LOAD_SIZE) }
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Order> {
        return try {
            val skipCount = params.key ?: START_SKIP
            val response = api.getOrders(
                skip = skipCount,
                maxResult = LOAD_SIZE
            )

            LoadResult.Page(
                data = response.items ?: listOf(),
                prevKey = when (skipCount) {
                    // Skip zero is the first page. Any other skip points back one page, so skip 20
                    // gives 10.
                    START_SKIP -> null
                    else -> skipCount - LOAD_SIZE
                },
                nextKey = when {
                    // For example, with a total of 25, skip 0 gives 10, skip 10 gives 20, and skip
                    // 20 stops paging because 25 is not above 30.
                    response.items?.isEmpty() != true && (response.totalCount == null || response.totalCount!! > skipCount + LOAD_SIZE) -> skipCount + LOAD_SIZE
                    else -> null
                }
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

    companion object {
        /**
         * OrdersRepository reports this value as its load size, so the paging config matches what
         * each request asks for.
         */
        const val LOAD_SIZE = 10

        private const val START_SKIP = 0
    }
}
