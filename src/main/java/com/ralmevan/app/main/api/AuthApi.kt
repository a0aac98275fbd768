/*
 * Declares the token refresh call, a form-encoded POST to connect/token that sends the refresh
 * token as the field refresh_token and parses the reply as TokenResponse.
 */
package com.ralmevan.app.main.api

import com.ralmevan.app.main.api.responses.TokenResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Token service on the same base URL as [Api]. Returns the raw Response, so a non-2xx reply is
 * read from isSuccessful instead of being thrown.
 */
interface AuthApi {

    @FormUrlEncoded
    @POST("connect/token")
    suspend fun refreshToken(@Field("refresh_token") refreshToken: String): Response<TokenResponse>
}
