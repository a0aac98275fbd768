/*
 * When OkHttp reports an auth challenge, this authenticator blocks the calling thread, refreshes
 * tokens through AuthApi, saves them in AuthStorage and retries the request with a new Bearer
 * header. If the chain already holds three earlier responses, or the refresh fails, it returns
 * null and triggers logout, at most once until a later refresh succeeds.
 */
package com.ralmevan.app.core.network

import com.ralmevan.app.main.api.AuthApi
import com.ralmevan.app.main.api.responses.TokenPhoneResponse
import com.ralmevan.app.main.domain.repositories.Logout
import com.ralmevan.app.main.persistance.AuthStorage
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class RalmevanAuthenticator(
    private val authStorage: AuthStorage, private val logout: Logout,
    private val authApi: AuthApi
) : Authenticator {

    /**
     * Cleared after a logout, so repeated failures log out only once; set again by a successful
     * refresh.
     */
    private var exit = true
    override fun authenticate(route: Route?, response: Response): Request? {
        return runBlocking {
            // With three or more earlier responses, for example a fourth challenge in one chain,
            // it stops retrying; returning null makes OkHttp deliver the failing response.
            if (response.retryCount() >= RETRY_COUNT) {
                doExit()
                return@runBlocking null
            }
            buildRequest(response)
        }
    }

    private suspend fun buildRequest(response: Response): Request? {
        val refreshResponse =
            authApi.refreshToken(refreshToken = authStorage.getRefreshToken())
        return if (refreshResponse.isSuccessful) {
            exit = true
            refreshResponse.body()?.let {
                authStorage.saveTokens(
                    TokenPhoneResponse(it.accessToken, it.refreshToken ?: authStorage.getRefreshToken(), null, null, null)
                )
            }
            // Rebuilds the original request with its Authorization header replaced, so OkHttp
            // resends it.
            return response.request.newBuilder()
                .header("Authorization", "Bearer ${refreshResponse.body()?.accessToken}").build()
        } else {
            doExit()
            null
        }
    }

    companion object {
        const val RETRY_COUNT = 3
    }

    private fun doExit() {
        if (exit) {
            exit = false
            logout.invoke()
        }
    }
}

// Number of earlier responses that led to this one.
private fun Response.retryCount(): Int {
    var result = 0
    var prev: Response? = this
    while (prev?.priorResponse != null) {
        result++
        prev = prev.priorResponse
    }
    return result
}
