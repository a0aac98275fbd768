/*
 * Keeps the token pair in SharedPreferences under two fixed keys. A user counts as authorized only
 * while both values are non-blank. dropTokens writes empty strings instead of removing the keys,
 * and the check treats that as signed out. isUserAuthorizedFlow seeds a StateFlow with the current
 * state and keeps it updated from a preferences change listener.
 */
package com.ralmevan.app.main.persistance

import android.content.SharedPreferences
import androidx.core.content.edit
import com.ralmevan.app.main.api.responses.TokenPhoneResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion

class AuthStorageImpl @Inject constructor(
        private val sharedPreferences: SharedPreferences
) : AuthStorage {
    override fun saveTokens(data: TokenPhoneResponse) {
        sharedPreferences.edit {
            putString(ACCESS_TOKEN, data.accessToken)
            putString(REFRESH_TOKEN, data.refreshToken)
        }
    }

    override fun isUserAuthorized(): Boolean {
        // Example: after dropTokens both values are "", so this returns false.
        return getAccessToken().isNotBlank() && getRefreshToken().isNotBlank()
    }

    override fun isUserAuthorizedFlow(): Flow<Boolean> {
        val state = MutableStateFlow(isUserAuthorized())
        // Recomputes from both keys, so saving one token still gives the combined result.
        // StateFlow skips emitting an unchanged value.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == ACCESS_TOKEN || key == REFRESH_TOKEN) {
                state.value = isUserAuthorized()
            }
        }
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)

        // A StateFlow never completes on its own, so the listener is removed only when the
        // collector is cancelled.
        return state.onCompletion { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /**
     * A missing key falls back to the empty string. toString makes the platform's nullable result
     * non-null.
     */
    override fun getAccessToken(): String =
        sharedPreferences.getString(ACCESS_TOKEN, "").toString()

    override fun getRefreshToken(): String =
        sharedPreferences.getString(REFRESH_TOKEN, "").toString()

    override fun dropTokens() {
        sharedPreferences.edit {
            putString(ACCESS_TOKEN, "")
            putString(REFRESH_TOKEN, "")
        }
    }

    companion object {
        private const val ACCESS_TOKEN = "access-token"
        private const val REFRESH_TOKEN = "refresh-token"
    }
}
