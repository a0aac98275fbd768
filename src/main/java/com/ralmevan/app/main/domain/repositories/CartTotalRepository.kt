/*
 * Fetches the basket total from the Api through execute. It needs no input, so callers pass Unit.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.CartTotal

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class CartTotalRepository @Inject constructor(
    private val api: Api
) : Repository<Unit, CartTotal>() {

    /**
     * The Unit params value is never read.
     */
    override suspend fun run(params: Unit): Flow<Resource<CartTotal>> = execute {
        api.getBasketTotal()
    }
}
