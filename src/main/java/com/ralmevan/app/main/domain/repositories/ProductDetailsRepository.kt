/*
 * Fetches one product's details from the API by its id, returning the base class's flow of
 * Resource states for the Product.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.Product
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ProductDetailsRepository @Inject constructor(
    private val api: Api
): Repository<ProductDetailsRepository.Params, Product>() {
    class Params(
        val productId: String
    )

    override suspend fun run(params: Params): Flow<Resource<Product>> {
        return execute {
            // The id is passed through as given, with no empty check here.
            api.getProductDetails(params.productId)
        }
    }

}
