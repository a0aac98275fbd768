/*
 * Sends the user's phone number to the api's login call and emits the LoginResponse through the
 * Flow built by execute.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.request.LoginRequest
import com.ralmevan.app.main.api.responses.LoginResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LoginUserRepository @Inject constructor(private val api: Api) : Repository<LoginUserRepository.Params, LoginResponse>() {

    override suspend fun run(params: Params): Flow<Resource<LoginResponse>> = execute {
        // The return@execute label returns from the lambda only, not from run.
        return@execute api.login(LoginRequest(params.phone))
    }

    data class Params(val phone: String)
}
