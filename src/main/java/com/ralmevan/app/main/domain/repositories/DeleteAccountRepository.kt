/*
 * Sends the account deletion request to the API and reports true afterwards.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.Api
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DeleteAccountRepository @Inject constructor(
    private val api: Api
) : Repository<Any?, Boolean>() {

    override suspend fun run(params: Any?): Flow<Resource<Boolean>> = execute {
        api.deleteAccount()
        // The API's return value is ignored; true follows whenever deleteAccount returns without
        // throwing.
        true
    }


}
