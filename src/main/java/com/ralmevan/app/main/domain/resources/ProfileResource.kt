/*
 * Connects the profile to CacheResource. The network call is api.getProfile wrapped in execute. A
 * non-null result replaces the stored row through ProfileDao.replace, and loadFromDb exposes that
 * row as a Flow.
 */
package com.ralmevan.app.main.domain.resources

import com.ralmevan.app.core.data.CacheResource
import com.ralmevan.app.main.api.Api
import com.ralmevan.app.main.api.responses.Profile
import com.ralmevan.app.main.persistance.ProfileDao
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ProfileResource @Inject constructor(
    private val api: Api,
    private val profileDao: ProfileDao
) : CacheResource<Profile>() {
    override suspend fun createCall() = execute { api.getProfile() }

    override suspend fun saveCallResult(item: Profile?) {
        // A null result leaves the cached profile unchanged.
        if (item != null) profileDao.replace(item)
    }

    override fun loadFromDb(): Flow<Profile?> = profileDao.dataFlow()
}
