/*
 * Reads the last saved address suggestion from the local dao and emits it through the Flow built
 * by execute.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.dadata.models.DaDataSuggestions
import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.persistance.LastAddressDao
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

class LastAddressRepository @Inject constructor(
    private val lastAddressDao: LastAddressDao
) : Repository<Any?, DaDataSuggestions?>()
{

    override suspend fun run(params: Any?): Flow<Resource<DaDataSuggestions?>> = execute {
        // Null when the dao returns no row or the row has no address.
        val address = lastAddressDao.get()?.address
        Timber.d(":===:${address?.toString()}")
        address
    }
}
