/*
 * Asks the api to reset the password for an email and emits whether the response reported success.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.Api
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PasswordResetRepository @Inject constructor(private val api: Api) :
    Repository<PasswordResetRepository.Params, Boolean>() {

    override suspend fun run(params: Params): Flow<Resource<Boolean>> = execute {
        // A null successResponse is treated as failure and yields false.
        api.resetPassword(params.email).successResponse ?: false
    }

    class Params(val email: String)

}
