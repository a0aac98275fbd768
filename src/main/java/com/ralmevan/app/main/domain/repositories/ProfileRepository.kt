package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.data.CacheResource
import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.domain.resources.ProfileResource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ProfileRepository @Inject constructor(
    private val profileResource: ProfileResource
): Repository<Any?, Any?>() {
    override suspend fun run(params: Any?): Flow<Resource<Any?>> {
        // params are ignored. The cast requires ProfileResource to be a CacheResource, otherwise
        // it throws ClassCastException.
        return (profileResource as CacheResource<Any?>).asFlow()
    }
}
