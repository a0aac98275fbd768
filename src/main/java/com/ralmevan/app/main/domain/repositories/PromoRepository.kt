/*
 * Loads the current Promo from the API through execute; run takes no real input, so null may be
 * passed.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.Promo
import javax.inject.Inject

class PromoRepository @Inject constructor(
    private val api: Api
) : Repository<Any?, Promo>() {
    override suspend fun run(params: Any?) = execute {
        api.getPromo()
    }
}
