package com.ralmevan.app.data

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralmevan.app.AppRunner
import com.ralmevan.app.AppTest
import org.junit.Assert.assertTrue
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith

/** S5: the session of a signed-in user: bearer header, refresh on 401 and retry, logout when refresh fails. */
@RunWith(AppRunner::class)
class SessionTest : AppTest() {
    override val phone = "79990005001"

    private fun tab(title: String) = compose.onNodeWithText(title).performClick()

    @Test
    fun expiredTokenIsRefreshedAndRevokedSessionLogsOut() {
        waitForText("Профиль")
        server.expireAccessTokens()
        val before = server.requests.size
        tab("Профиль")
        waitForText("₿ 100")
        assertTrue(server.requests.drop(before).contains("POST /connect/token"))

        server.revokeRefreshTokens()
        server.expireAccessTokens()
        val b2 = server.requests.size
        tab("Корзина")
        try { waitForText("Войти") } finally {
            println("DBG " + server.requests.drop(b2))
            println("DBG " + compose.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().flatMap { r -> generateSequence(listOf(r)) { n -> n.flatMap { it.children }.ifEmpty { null } }.flatten().flatMap { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().map { t -> t.text } } })
        }
        tab("Профиль")
        waitForText("Войти")
    }
}
