/*
 * Loads basket items page by page with an item skip count as the key. Each load asks the API for
 * LOADING_SIZE items starting at the key, and the neighbouring keys are the key minus or plus that
 * size. Network and HTTP failures are returned as error results rather than thrown.
 */
package com.ralmevan.app.main.domain.repositories.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.BucketItem
import java.io.IOException
import retrofit2.HttpException

class BasketSource(
    private val api: Api,
    private val queryParams: BasketRepository.Params
) : PagingSource<Int, BucketItem>() {

    /**
     * Example: if the closest page has prevKey 10, the result is 20, its own key; a first page
     * with only nextKey 10 gives 0.
     */
    override fun getRefreshKey(state: PagingState<Int, BucketItem>): Int? {
        // The skip count of the anchor item's page, so the previous keys stay whole pages and never
        // negative.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { it.prevKey?.plus(LOADING_SIZE) ?: it.nextKey?.minus(LOADING_SIZE) }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BucketItem> {
        // A null key means the first load, which starts at skip 0.
        val pageIndex = params.key ?: START_SKIP_COUNT
        return try {
            val response = api.getBasket(
                sort = queryParams.sorting,
                skip = pageIndex,
                maxResult = LOADING_SIZE
            )

            val data = response.items ?: emptyList()

            // Example: key 20 gives prevKey 10 and nextKey 30. nextKey becomes null when the page
            // came back empty or totalCount is at most key plus 10, as with totalCount 25 at key
            // 20. A null items list yields an empty page that keeps a next key unless totalCount
            // ends paging.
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

        /**
         * Public so BasketRepository can report the same page size.
         */
        const val LOADING_SIZE = 10
    }
}
