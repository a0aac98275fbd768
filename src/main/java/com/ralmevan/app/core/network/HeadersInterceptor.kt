/*
 * Checks AuthStorage on each request, so a sign-in or sign-out takes effect on the next call
 * without rebuilding the client.
 */
package com.ralmevan.app.core.network

import com.ralmevan.app.main.persistance.AuthStorage
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored access token as a bearer header while the user is signed in; guest calls go out
 * without it.
 */
class HeadersInterceptor @Inject constructor(
    private val authStorage: AuthStorage
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!authStorage.isUserAuthorized()) return chain.proceed(request)
        // header() replaces any Authorization value already on the request rather than adding a
        // second one.
        return chain.proceed(
            request.newBuilder()
                .header("Authorization", "Bearer ${authStorage.getAccessToken()}")
                .build()
        )
    }
}
