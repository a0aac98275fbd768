/*
 * Contract for saving the access and refresh token pair, checking or observing whether both are
 * present, and clearing them.
 */
package com.ralmevan.app.main.persistance

import com.ralmevan.app.main.api.responses.TokenPhoneResponse
import kotlinx.coroutines.flow.Flow

interface AuthStorage {
    fun saveTokens(data: TokenPhoneResponse)
    fun isUserAuthorized(): Boolean
    fun isUserAuthorizedFlow(): Flow<Boolean>
    fun getAccessToken(): String
    fun getRefreshToken(): String
    fun dropTokens()
}
