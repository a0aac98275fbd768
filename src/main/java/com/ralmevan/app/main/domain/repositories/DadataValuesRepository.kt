/*
 * Fetches address suggestions from the DaData API by turning Params into a DaDataRequest with at
 * most ten results and one region built from the city, then passing the response back through
 * execute.
 */
package com.ralmevan.app.main.domain.repositories

import com.ralmevan.app.core.dadata.interfaces.DaDataApi
import com.ralmevan.app.core.dadata.models.DaDataRequest
import com.ralmevan.app.core.dadata.models.DaDataResponse
import com.ralmevan.app.core.dadata.models.Region
import com.ralmevan.app.core.data.Repository
import com.ralmevan.app.core.data.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DadataValuesRepository @Inject constructor(
    private val api: DaDataApi,
) : Repository<DadataValuesRepository.Params, DaDataResponse>() {

    /**
     * city and restrictValue default to null, so callers may pass only the query.
     */
    class Params(
        val query: String?,
        val city: String? = null,
        val restrictValue: Boolean? = null,
    )

    override suspend fun run(params: Params): Flow<Resource<DaDataResponse>> = execute {
        api.getSuggestion(
            DaDataRequest(
                query = params.query,
                count = 10,
                locations = listOf(Region(params.city)),
                restrictValue = params.restrictValue
            )
        )

    }

}
