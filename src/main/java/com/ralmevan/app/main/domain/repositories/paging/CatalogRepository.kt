/*
 * Builds a CatalogSource for each Params and reports that source's page size as the load size,
 * following the same pattern as the basket and cart repositories.
 */
package com.ralmevan.app.main.domain.repositories.paging

import androidx.paging.PagingSource
import com.ralmevan.app.core.paging.PagingRepository
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.Product
import com.ralmevan.app.ui.screens.catalog.CatalogQueryParams
import javax.inject.Inject

class CatalogRepository @Inject constructor(
    private val api: Api
) : PagingRepository<Int, Product, CatalogRepository.Params>() {

    override fun source(params: Params): PagingSource<Int, Product> {
        return CatalogSource(api, params)
    }

    override fun loadSize(): Int = CatalogSource.LOADING_SIZE

    /**
     * A plain class, so two Params holding equal query parameters are still not equal to each
     * other.
     */
    class Params(
        val catalogQueryParams: CatalogQueryParams
    )
}
