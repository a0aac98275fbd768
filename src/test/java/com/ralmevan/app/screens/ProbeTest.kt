package com.ralmevan.app.screens

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.onRoot
import com.ralmevan.app.AppTest
import org.junit.Test

class ProbeTest : AppTest() {
    override val phone = "79990000001"
    private fun dump() {
        compose.waitForIdle()
        val root = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()
        val texts = generateSequence(listOf(root)) { n -> n.flatMap { it.children }.ifEmpty { null } }.flatten()
            .map { (it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString("|") }
            .filter { it.isNotEmpty() }.toList()
        println("SCREEN: " + texts)
    }
    @Test
    fun probe() {
        runCatching { waitForText("Категории") }
        Thread.sleep(1500)
        dump()
        println("REQ: " + server.requests)
    }
}
