/*
 * Exposes the user profile as a flow of Resource states taken straight from
 * ProfileResource.asFlow, so unlike the API-backed repositories it does not go through execute.
 * The input type is Any? and callers may pass null.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.responses.Profile
import com.ralmevan.app.main.domain.resources.ProfileResource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ProfileRepository @Inject constructor(
    private val profileResource: ProfileResource
): Repository<Any?, Profile>() {
    override suspend fun run(params: Any?): Flow<Resource<Profile>> {
        // params are ignored.
        return profileResource.asFlow()
    }
}
