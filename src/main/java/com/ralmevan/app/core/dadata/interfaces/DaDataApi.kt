/*
 * Retrofit interface with one suspending POST: it serialises a DaDataRequest as the body and
 * returns the parsed DaDataResponse, throwing on HTTP or network failure.
 */
package com.ralmevan.app.core.dadata.interfaces

import com.ralmevan.app.core.dadata.models.DaDataRequest
import com.ralmevan.app.core.dadata.models.DaDataResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface DaDataApi {

    /**
     * Address suggestions for the typed text.
     */
    @POST("suggestions/api/4_1/rs/suggest/address")
    suspend fun getSuggestion(@Body request: DaDataRequest): DaDataResponse
}
