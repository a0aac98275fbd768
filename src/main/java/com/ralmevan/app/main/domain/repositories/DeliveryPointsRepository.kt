/*
 * Looks up pickup points for an address and shipping provider code by passing both Params fields
 * straight to the API inside the execute block.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.delivery.PickupPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DeliveryPointsRepository @Inject constructor(
    private val api: Api
) : Repository<DeliveryPointsRepository.Params, List<PickupPoint>>() {
    class Params(
        val address: String,
        val shippingProviderCode: String,
    )

    override suspend fun run(params: Params): Flow<Resource<List<PickupPoint>>> = execute {
        /**
         * A null points list in the response becomes an empty list, so callers never receive null.
         */
        api.getDeliveryPoints(
            address = params.address,
            shippingProviderCode = params.shippingProviderCode,
        ).points.orEmpty()
    }
}
