/*
 * Checks a promo code against an order total through the API, passing both Params values unchanged
 * and returning the API's CheckPromoResponse through the Resource flow that execute builds.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.CheckPromoResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class CheckPromoRepository @Inject constructor(
    private val api: Api
) : Repository<CheckPromoRepository.Params, CheckPromoResponse>() {

    /**
     * Both fields are nullable and forwarded as they are; nothing here rejects a null code or
     * total.
     */
    class Params(
        val promoCode: String?,
        val totalCost: Double?
    )

    override suspend fun run(params: Params): Flow<Resource<CheckPromoResponse>> = execute {
        api.checkPromo(params.promoCode, params.totalCost)
    }

}
