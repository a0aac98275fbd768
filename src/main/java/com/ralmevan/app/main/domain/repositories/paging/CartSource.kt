/*
 * Pages cart items with a skip count as the key, stepping by LOADING_SIZE in both directions and
 * returning IO and HTTP failures as error results.
 */
package com.ralmevan.app.main.domain.repositories.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.BucketItem
import java.io.IOException
import retrofit2.HttpException

class CartSource(
    private val api: Api,
    private val queryParams: CartRepository.Params
) : PagingSource<Int, BucketItem>() {

    override fun getRefreshKey(state: PagingState<Int, BucketItem>): Int? {
        // Returns the anchor's item position itself, not a page start. Example: anchor 13 reloads
        // from skip 13, so pages after a refresh need not start on multiples of 10.
        return state.anchorPosition
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BucketItem> {
        // A null key is the first load, at skip 0.
        val pageIndex = params.key ?: START_SKIP_COUNT
        return try {
            val response = api.getCart(
                sort = queryParams.sorting,
                skip = pageIndex,
                maxResult = LOADING_SIZE
            )

            val data = response.items ?: emptyList()

            // Paging forward stops when the page is empty or totalCount is no more than key plus
            // 10; for example, totalCount 30 at key 20 ends it.
            LoadResult.Page(
                data = data,
                prevKey = if (pageIndex == START_SKIP_COUNT) null else pageIndex - LOADING_SIZE,
                nextKey = if (response.items?.isEmpty() == true || response.totalCount?.let { it <= pageIndex + LOADING_SIZE } ?: false) null else pageIndex + LOADING_SIZE
            )
        } catch (exception: IOException) {
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        }
    }

    companion object {
        private const val START_SKIP_COUNT = 0

        const val LOADING_SIZE = 10
    }
}
