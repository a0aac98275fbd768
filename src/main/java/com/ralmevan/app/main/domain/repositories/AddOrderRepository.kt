/*
 * Submits a new order. run turns the params, including the optional DaData address suggestion,
 * into a flat OrderRequest and sends it through Api.addOrder inside execute. The doOnSuccess hook
 * then writes the address that was used into LastAddressDao on the IO dispatcher. Only that hook
 * touches the dao; run never reads a stored address.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.dadata.models.DaDataSuggestions
import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.request.OrderRequest
import com.ralmevan.app.main.api.responses.Order
import com.ralmevan.app.main.persistance.LastAddress
import com.ralmevan.app.main.persistance.LastAddressDao

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class AddOrderRepository @Inject constructor(
    private val api: Api,
    private val lastAddressDao: LastAddressDao
) : Repository<AddOrderRepository.Params, com.ralmevan.app.main.api.responses.Order>() {

    /**
     * Each nullable field maps to a nullable request field. redeemPoints is sent as bonusCount,
     * and the address is split into separate parts in run.
     */
    class Params(
        val customerFullName: String,
        val customerPhone: String,
        val customerEmail: String,
        val address: DaDataSuggestions?,
        val billingPaymentType: Int,
        val shippingProviderCode: String?,
        val shippingCost: Float?,
        val shippingProviderPoint: String?,
        val redeemPoints: Int?,
        val promoCode: String?,
    )

    override suspend fun run(params: Params): Flow<Resource<com.ralmevan.app.main.api.responses.Order>> = execute {
        /**
         * When no suggestion is given, or its data is null, country, city, street, house,
         * appartment and fiasCode are all sent as null. The flat field maps to appartment and
         * fias_id maps to fiasCode.
         */
        val address = params.address?.data
        api.addOrder(
            OrderRequest(
                customerFullName = params.customerFullName,
                customerPhone = params.customerPhone,
                customerEmail = params.customerEmail,
                country = address?.country,
                city = address?.city,
                street = address?.street,
                house = address?.house,
                appartment = address?.flat,
                fiasCode = address?.fias_id,
                billingPaymentType = params.billingPaymentType,
                shippingProviderCode = params.shippingProviderCode,
                shippingCost = params.shippingCost,
                shippingProviderPoint = params.shippingProviderPoint,
                bonusCount = params.redeemPoints,
                promoCode = params.promoCode,
            )
        )
    }

    /**
     * Ignores the returned Order and uses only the params. withContext(Dispatchers.IO) keeps the
     * database calls off the caller's dispatcher.
     */
    override val doOnSuccess: suspend (Order, Params) -> Unit
        get() = { _, params ->
            withContext(Dispatchers.IO) {
                // Called before insert, so existing entries are removed before the new address is
                // written.
                lastAddressDao.clear()

                // params.address may be null, and it is stored as is.
                lastAddressDao.insert(
                    LastAddress(
                        0L,
                        params.address
                    )
                )
            }
        }

}
