/*
 * Requests referral QR data from the API through execute; the input is typed Any? and unused, so
 * null works.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.QrReferralResponse
import javax.inject.Inject

class QrReferralRepository @Inject constructor(
    private val api: Api
) : Repository<Any?, QrReferralResponse>() {

    override suspend fun run(params: Any?) = execute {
        api.referralQr()
    }

}
