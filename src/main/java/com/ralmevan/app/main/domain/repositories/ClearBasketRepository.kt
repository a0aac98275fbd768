/*
 * Asks the API to empty the basket and returns its success flag as a Boolean.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.Api
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ClearBasketRepository @Inject constructor(
    private val api: Api
) : Repository<Unit, Boolean>() {

    override suspend fun run(params: Unit): Flow<Resource<Boolean>> = execute {
        val response = api.clearBasket()
        // A missing success field counts as failure, so false is emitted instead of null.
        response.success ?: false
    }

}
