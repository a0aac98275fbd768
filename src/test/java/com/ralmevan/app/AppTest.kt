/*
 * Base class for app-level tests. A sign-in rule runs first and, for a subclass with a phone,
 * stores the tokens that server.signIn returns; the compose rule then launches MainActivity. The
 * helpers poll the Compose tree with waitUntil for up to 15 seconds, so tests can wait for
 * asynchronously loaded screens instead of sleeping.
 */
package com.ralmevan.app

import android.content.Context
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.ralmevan.app.di.RALMEVAN_PREFERENCES
import com.ralmevan.app.main.MainActivity
import com.ralmevan.app.main.api.responses.TokenPhoneResponse
import com.ralmevan.app.main.persistance.AuthStorageImpl
import org.junit.Rule
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement

/**
 * A test through the running app: the real Application and DI graph, MainActivity, and the stand-in
 * server of this sandbox. With [phone] set, that user is signed in before the app starts.
 */
@RunWith(AppRunner::class)
abstract class AppTest {
    protected val server = TestServer.server

    /**
     * Null by default, so tests run as a guest; subclasses override it to sign in.
     */
    protected open val phone: String? = null

    /**
     * Order 0 is the outer rule, so tokens are saved before the order-1 rule starts the activity.
     */
    @get:Rule(order = 0)
    val signIn = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                phone?.let { saveTokens(server.signIn(it)) }
                base.evaluate()
            }
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Writes the pair, as the first two TokenPhoneResponse values, into the RALMEVAN_PREFERENCES
     * file in private mode through AuthStorageImpl.
     */
    protected fun saveTokens(tokens: Pair<String, String>) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        AuthStorageImpl(context.getSharedPreferences(RALMEVAN_PREFERENCES, Context.MODE_PRIVATE))
            .saveTokens(TokenPhoneResponse(tokens.first, tokens.second, null, null, null))
    }

    /** Taps the bottom bar's [tab]; signed in, once home shows the user's points (a tap before counts as a guest's). */
    protected fun openTab(tab: String) {
        waitForText(if (phone != null) "₿" else tab)
        // Taps the first node with this text in tree order, so the same text elsewhere on screen
        // could be picked first.
        compose.onAllNodesWithText(tab).onFirst().performClick()
    }

    /** Scrolls the screen's list to [text] (a substring), waiting for it to be loaded. */
    protected fun scrollTo(text: String) = compose.waitUntil(15_000) {
        // Any failure, such as no scroller yet or the text not yet loaded, counts as false and is
        // retried until the timeout, after which waitUntil throws.
        runCatching {
            // onNode needs exactly one vertical scroller matching both conditions; with two such
            // lists on screen, every try fails.
            compose.onNode(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
                .performScrollToNode(hasText(text, substring = true))
        }.isSuccess
    }

    /** Waits until a node with [text] (a substring) is shown. */
    protected fun waitForText(text: String, timeout: Long = 15_000) =
        compose.waitUntil(timeout) { compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
}
