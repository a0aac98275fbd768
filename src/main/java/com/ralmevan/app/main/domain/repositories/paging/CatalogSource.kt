/*
 * Loads product catalog pages from the API for Paging 3, using the skip offset of each page as its
 * key. Every load sends the filter, category, price range and sorting from the repository params
 * along with the skip count and a fixed page size. The previous and next keys are offsets one page
 * size back or forward. IO and HTTP failures are returned as LoadResult.Error instead of being
 * thrown.
 */
package com.ralmevan.app.main.domain.repositories.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.Product

import java.io.IOException

import retrofit2.HttpException

class CatalogSource(
    private val api: Api,
    private val queryParams: CatalogRepository.Params
) : PagingSource<Int, Product>() {

    /**
     * The skip offset of the page holding the anchor item is returned as the key, so a refresh
     * resumes with that page and the pages before it keep whole, non-negative offsets.
     */
    override fun getRefreshKey(state: PagingState<Int, Product>): Int? =
        state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { it.prevKey?.plus(LOADING_SIZE) ?: it.nextKey?.minus(LOADING_SIZE) }
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
        return try {
            val skipCount = params.key ?: START_SKIP_COUNT
            // A null or empty filter sends no filter at all. Any other filter is sent as "name="
            // followed by the filter text.
            val oDataFilter = if (queryParams.catalogQueryParams.filter.isNullOrEmpty()) null else "name=${queryParams.catalogQueryParams.filter}"

            val response = api.getCatalog(
                oDataFilter,
                queryParams.catalogQueryParams.categoryId,
                queryParams.catalogQueryParams.minPrice,
                queryParams.catalogQueryParams.maxPrice,
                queryParams.catalogQueryParams.sorting,
                skipCount,
                LOADING_SIZE
            )

            LoadResult.Page(
                data = response.items ?: listOf(),
                prevKey = when (skipCount) {
                    // Only offset zero has no earlier page. For example, skip 100 gives a previous
                    // key of 50.
                    START_SKIP_COUNT -> null
                    else -> skipCount - LOADING_SIZE
                },
                nextKey = when {
                    // The next offset is offered while the page has items and the total is unknown
                    // or beyond this page. For example, with a total of 120, skip 50 gives 100,
                    // and skip 100 ends paging because 120 is not above 150.
                    response.items?.isEmpty() != true && (response.totalCount == null || response.totalCount!! > skipCount + LOADING_SIZE) -> skipCount + LOADING_SIZE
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
         * This is both the page size sent to the API and the step between keys.
         */
        const val LOADING_SIZE = 50
        private const val START_SKIP_COUNT = 0
    }
}
