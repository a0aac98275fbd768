/*
 * Checks the signed-in session through the UI. An expired access token is refreshed and the call
 * retried, and a revoked refresh token signs the user out. While the refresh happens, OkHttp's
 * java.util.logging output is captured so the test can check that no token appears in it. Tokens
 * are read from the same shared-preferences file the app writes.
 */
package com.ralmevan.app.data

import android.content.Context
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralmevan.app.AppTest
import com.ralmevan.app.di.RALMEVAN_PREFERENCES
import com.ralmevan.app.main.persistance.AuthStorageImpl
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.OkHttpClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The session of a signed-in user: bearer header, refresh on 401 and retry (the new token kept, no token logged), logout when refresh fails. */
class SessionTest : AppTest() {
    override val phone = "79990005001"

    private fun tab(title: String) = compose.onNodeWithText(title).performClick()

    @Test
    fun expiredTokenIsRefreshedAndRevokedSessionLogsOut() {
        val logged = mutableListOf<String>()
        val okHttpLog = Logger.getLogger(OkHttpClient::class.java.name)
        val handler = object : Handler() {
            // Records arrive from OkHttp's threads, so the list is guarded by its own lock.
            override fun publish(record: LogRecord) = synchronized(logged) { logged += record.message }
            override fun flush() = Unit
            override fun close() = Unit
        }
        okHttpLog.addHandler(handler)
        val storage = AuthStorageImpl(compose.activity.getSharedPreferences(RALMEVAN_PREFERENCES, Context.MODE_PRIVATE))
        // The token from before the expiry; it must differ once the refresh has run.
        val expired = storage.getAccessToken()
        waitForText("Профиль")
        server.expireAccessTokens()
        val before = server.requests.size
        tab("Профиль")
        waitForText("₿ 100") // the profile's points, answered only to a valid bearer token
        okHttpLog.removeHandler(handler)
        // The refresh call is looked for only among the requests made after the token expired.
        assertTrue(server.requests.drop(before).contains("POST /connect/token"))
        assertNotEquals(expired, storage.getAccessToken())
        // Neither the current refresh token nor an access_token field may appear in any captured
        // log line.
        synchronized(logged) { assertFalse(logged.toString(), logged.any { storage.getRefreshToken() in it || "access_token" in it }) }

        server.revokeRefreshTokens()
        server.expireAccessTokens()
        // With both tokens dead, the basket call fails to a retry screen and the refused refresh
        // signs the user out.
        tab("Корзина")
        waitForText("Повторить")
        tab("Профиль")
        waitForText("Войти") // signed out: the profile tab asks to sign in
    }
}
