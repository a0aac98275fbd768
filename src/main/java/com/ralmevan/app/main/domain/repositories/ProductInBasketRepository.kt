/*
 * Sends a product id and count to the API's basket endpoint and wraps the SuccessResponse in the
 * base class's Resource flow.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.SuccessResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ProductInBasketRepository @Inject constructor(private val api: Api) :
    Repository<ProductInBasketRepository.Params, SuccessResponse>() {
    class Params(
        val productId: String,
        val count: Int
    )

    override suspend fun run(params: Params): Flow<Resource<SuccessResponse>> {
        /**
         * count goes to the API unchanged, so zero or negative values are not checked here.
         */
        return execute { api.productInBasket(params.productId, params.count) }
    }
}
