package com.ralmevan.app.data

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralmevan.app.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** S5: the session of a signed-in user: bearer header, refresh on 401 and retry, logout when refresh fails. */
class SessionTest : AppTest() {
    override val phone = "79990005001"

    private fun tab(title: String) = compose.onNodeWithText(title).performClick()

    @Test
    fun expiredTokenIsRefreshedAndRevokedSessionLogsOut() {
        waitForText("Профиль")
        server.expireAccessTokens()
        val before = server.requests.size
        tab("Профиль")
        waitForText("₿ 100") // the profile's points, answered only to a valid bearer token
        assertTrue(server.requests.drop(before).contains("POST /connect/token"))

        server.revokeRefreshTokens()
        server.expireAccessTokens()
        tab("Корзина")
        waitForText("Повторить")
        tab("Профиль")
        waitForText("Войти") // signed out: the profile tab asks to sign in
    }
}
