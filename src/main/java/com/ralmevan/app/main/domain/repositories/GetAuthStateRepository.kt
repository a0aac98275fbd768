/*
 * Maps each boolean from the AuthStorage flow to an account state: true gives Account.Authorized
 * and false gives Account.DemoAccount.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.persistance.AuthStorage
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetAuthStateRepository @Inject constructor(
    private val authStorage: AuthStorage,
) : Repository<Any?, Account>() {
    /**
     * params is ignored, and every emission is wrapped in Resource.Success.
     */
    override suspend fun run(params: Any?): Flow<Resource<Account>> {
        return authStorage.isUserAuthorizedFlow().map {
            if (it) {
                Resource.Success(Account.Authorized)
            } else {
                Resource.Success(Account.DemoAccount)
            }
        }
    }
}
