/*
 * Launches MainActivity under Robolectric with native graphics, against the local TestServer, and
 * captures what the first screen shows. The init block touches TestServer.server before the
 * compose rule starts the activity, so the app's URL properties are already set. The test waits
 * until the app has asked for the category list, then reads every text from the unmerged semantics
 * tree and draws the window into a bitmap.
 */
package com.ralmevan.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import com.ralmevan.app.main.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): the stand-in server, then MainActivity under Robolectric; prints what
 * the first screen shows and writes a PNG of it to target/first-screen.png.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    /**
     * Runs at construction, before JUnit applies the rule below, so the server is up and its URLs
     * are published before MainActivity builds its network client.
     */
    init {
        TestServer.server
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        println("Stand-in server at ${TestServer.server.baseUrl}")
        // The categories request shows the first screen has started loading. The fixed sleep after
        // it gives later requests and images time before the tree is read.
        compose.waitUntil(20_000) { TestServer.server.requests.toList().any { it.contains("api/catalog/categories") } }
        Thread.sleep(2000)
        compose.waitForIdle()
        // Walks the semantics tree level by level: each step replaces the current level with all
        // of its children and stops at an empty level. Every Text value of every node is collected
        // in that order.
        val texts = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
            generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }
                .flatten()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
                .toList()
        }
        println("First screen shows:\n" + texts.joinToString("\n") { "  $it" })
        val view = compose.activity.window.decorView
        // Native graphics mode lets the decor view draw real pixels into this ARGB bitmap. PNG is
        // lossless, so the quality value 100 has no effect.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote target/first-screen.png")
    }
}
