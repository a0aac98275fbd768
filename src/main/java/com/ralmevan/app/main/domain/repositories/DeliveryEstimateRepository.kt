/*
 * Estimates delivery for the current cart at a given address. It loads the cart, fetches each
 * item's product details to get weight and volume, and sums weight, volume and discounted price,
 * each scaled by item count. It then sends these totals, with the address and FIAS code, to the
 * API's delivery-estimate call inside the block passed to execute.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.BucketItem
import com.ralmevan.app.main.api.responses.Product
import com.ralmevan.app.main.api.responses.delivery.DeliveryEstimate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DeliveryEstimateRepository @Inject constructor(
    private val api: Api
) : Repository<DeliveryEstimateRepository.Params, List<DeliveryEstimate>>() {
    class Params(
        val address: String,
        val fiasCode: String
    )

    override suspend fun run(params: Params): Flow<Resource<List<DeliveryEstimate>>> = execute {
        val cartItems: List<BucketItem> = getCartItems()
        var totalWeight = 0f
        var totalVolume = 0f
        var totalPrice = 0f
        cartItems.forEach { item ->
            val weight = totalWeight
            val volume = totalVolume
            val price = totalPrice
            try {
                // An item with no shopItemId is skipped; return@forEach acts like continue.
                val id = item.shopItemId ?: return@forEach
                val productDetails: Product = api.getProductDetails(id)

                // A missing count or weight counts as zero, so count 3 with weight 0.5 adds 1.5,
                // while a null weight adds nothing.
                totalWeight += (item.count?.toFloat() ?: 0f) * (productDetails.weight ?: 0f)
                totalVolume += (item.count?.toFloat() ?: 0f) * (productDetails.volume ?: 0f)
                // The price comes from the cart item's discountPrice, not from the product
                // details.
                totalPrice += (item.count?.toFloat() ?: 0f) * (item.discountPrice?.toFloat() ?: 0f)
            } catch (e: Exception) {
                // an item that fails is left out of all three totals
                totalWeight = weight
                totalVolume = volume
                totalPrice = price
            }
        }
        api.getDeliveryEstimate(
            address = params.address,
            fiasCode = params.fiasCode,
            weight = totalWeight,
            volume = totalVolume,
            price = totalPrice,
        )
    }

    private suspend fun getCartItems(sort: String? = null): List<BucketItem> {
        // The first request asks for up to 100 items. If totalCount is, say, 250, a second request
        // asks for all 250 from offset 0. The run method never passes sort, so it is always null
        // here.
        val cart = api.getCart(sort, skip = 0, maxResult = 100)
        if ((cart.totalCount ?: 0) > 100) return api.getCart(sort, 0, cart.totalCount ?: 0).items
            ?: listOf()

        return cart.items ?: listOf()
    }
}
