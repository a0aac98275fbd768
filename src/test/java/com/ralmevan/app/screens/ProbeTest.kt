package com.ralmevan.app.screens

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.*
import com.ralmevan.app.AppTest
import org.junit.Test

class ProbeTest : AppTest() {
    private fun dump(tag: String) {
        compose.waitForIdle()
        val root = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()
        val texts = generateSequence(listOf(root)) { n -> n.flatMap { it.children }.ifEmpty { null } }.flatten()
            .map { "#" + it.id + ":" + (it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString("|") + (if (it.config.contains(SemanticsProperties.CollectionInfo)) "[LIST]" else "") }
            .filter { !it.endsWith(":") }.toList()
        println("SCREEN $tag: " + texts)
    }
    fun probe() {
        waitForText("Поиск...")
        compose.onNode(hasSetTextAction()).performTextInput("самовар")
        compose.onNode(hasSetTextAction()).performImeAction()
        Thread.sleep(3000)
        dump("search")
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.CollectionInfo)).fetchSemanticsNodes().forEach { println("LIST #" + it.id + " " + it.config) }
        runCatching { compose.onNode(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performScrollToNode(hasText("Самовар", substring = true)) }.onFailure { println("FAIL " + it) }
        dump("scrolled")
        println("REQ: " + server.requests)
    }
    @Test
    fun probe2() {
        val phone = "79990000099"
        waitForText("Профиль")
        compose.onNodeWithText("Профиль").performClick()
        waitForText("Войти")
        compose.onNode(hasSetTextAction()).performTextInput(phone)
        compose.onNodeWithText("Войти").performClick()
        waitForText("Повторная отправка через")
        dump("code")
        val code = server.lastCode(phone)!!
        compose.onNode(hasSetTextAction()).performTextInput(((code.toInt() + 1) % 10000).toString().padStart(4, '0'))
        dump("typed")
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        var n = 0
        runCatching { compose.waitUntil(3000) { n++; if (n % 20 == 0) println("T " + n + " clock=" + android.os.SystemClock.uptimeMillis() + " toasts=" + org.robolectric.shadows.ShadowToast.shownToastCount() + " req=" + server.requests.size); false } }
        dump("wrong")
        println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        println("REQ: " + server.requests)
    }
}
