/*
 * Feeds orders paging by building a new OrdersSource over the api on each source call, ignoring
 * the params, and reporting that source's page size as the load size.
 */
package com.ralmevan.app.main.domain.repositories.paging

import androidx.paging.PagingSource

import com.ralmevan.app.core.paging.PagingRepository
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.Order

import javax.inject.Inject

class OrdersRepository @Inject constructor(
    private val api: Api
) : PagingRepository<Int, Order, Any>() {

    override fun loadSize(): Int = OrdersSource.LOAD_SIZE

    override fun source(params: Any): PagingSource<Int, Order> = OrdersSource(api)
}
