/*
 * Posts a code to the API inside a QrRegisterRequest and returns the base class's Resource flow of
 * the QrRegisterResponse.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.request.QrRegisterRequest
import com.ralmevan.app.main.api.responses.QrRegisterResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class QrRegisterRepository @Inject constructor(
    private val api: Api
) : Repository<QrRegisterRepository.Params, QrRegisterResponse>() {

    class Params(
        val code: String
    )

    /**
     * This class overrides no success hook, so unlike PhoneConfirmRepository it stores nothing
     * itself after the call.
     */
    override suspend fun run(params: Params): Flow<Resource<QrRegisterResponse>> {
        return execute {
            api.registerQr(
                QrRegisterRequest(params.code)
            )
        }
    }

}
