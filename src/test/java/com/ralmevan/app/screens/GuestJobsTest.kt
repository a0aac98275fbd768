/*
 * Runs the guest's main journeys through the UI and checks both the screen and the requests the
 * server recorded. mark takes the server's request count when the test instance is built, and
 * sent() drops everything before it, so each test sees only its own calls. Web pages are checked
 * through the window's single WebView, found by walking the view tree. Sign-in advances the main
 * looper by hand to get past the code-entry wait.
 */
package com.ralmevan.app.screens

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties.CollectionInfo
import androidx.compose.ui.semantics.SemanticsProperties.HorizontalScrollAxisRange
import androidx.compose.ui.test.SemanticsMatcher.Companion.keyIsDefined
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import com.ralmevan.app.AppTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Home, search, web pages and phone sign-in, starting as a guest. */
class GuestJobsTest : AppTest() {
    private val mark = server.requests.size

    /** The requests this test has sent. */
    private fun sent() = server.requests.drop(mark)

    /**
     * Searches the unmerged tree, so text inside merged nodes such as cards is found too.
     */
    private fun shown(text: String) =
        compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** Slider, discount button for a guest, top-level categories only, info pages. */
    @Test
    fun homeTab() {
        waitForText("ПОЛУЧИТЬ СКИДКУ")
        // the banner pager and its dots, one page each for the three promos served
        val sliders = compose.onAllNodes(keyIsDefined(HorizontalScrollAxisRange)).fetchSemanticsNodes()
        assertEquals(listOf(3, 3), sliders.map { it.config[CollectionInfo].columnCount })
        scrollTo("Часы")
        // Top-level categories show, and a subcategory does not.
        assertTrue(shown("Дом и интерьер") && shown("Подарки") && !shown("Настенные часы"))
        scrollTo("О магазине")
        assertTrue(shown("Доставка и оплата") && shown("Программа лояльности"))
    }

    /** A query typed on home opens the catalog filtered by it. */
    @Test
    fun searchFromHome() {
        waitForText("Поиск...")
        compose.onNode(hasSetTextAction()).performTextInput("самовар")
        compose.onNode(hasSetTextAction()).performImeAction()
        // The search reaches the server as a name filter on the catalog.
        compose.waitUntil(10_000) { sent().any { it.startsWith("GET /api/catalog?Filter=name=самовар") } }
        scrollTo("Самовар электрический")
    }

    /**
     * Walks the view tree depth-first and collects every WebView.
     */
    private fun webViews(v: View): List<WebView> =
        if (v is WebView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } }.orEmpty()

    /**
     * single() requires exactly one WebView on screen.
     */
    private fun loadedUrl() = webViews(compose.activity.window.decorView).single().let { shadowOf(it).lastLoadedUrl }

    /**
     * An info page from home opens the web view with its title, its mail links go to a mail app as they are (and
     * stay unopened without one); the map tab shows the map page.
     */
    @Test
    fun webPagesAndMapTab() {
        waitForText("Поиск...")
        scrollTo("О магазине")
        compose.onNodeWithText("О магазине").performClick()
        compose.waitUntil(10_000) { webViews(compose.activity.window.decorView).isNotEmpty() }
        compose.onNodeWithText("О магазине").assertExists()
        assertEquals(server.baseUrl + "api/static/public/page/about", loadedUrl())
        val web = webViews(compose.activity.window.decorView).single()
        val mail = "mailto:info@store.example"
        compose.runOnUiThread {
            // A link on the app's own server is not overridden; false lets the WebView load it.
            assertFalse(web.webViewClient.shouldOverrideUrlLoading(web, server.baseUrl + "team@store"))
            // A mailto link is overridden and handed to an activity with its URI unchanged.
            assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, mail))
            assertEquals(Uri.parse(mail), shadowOf(compose.activity).nextStartedActivity.data)
            // With checkActivities on, starting an intent that no activity resolves throws. The
            // link must still be consumed, and nothing opens.
            shadowOf(compose.activity.application).checkActivities(true)
            assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, mail))
        }
        // The page's details are fetched after the page opens.
        compose.waitUntil(10_000) { "GET /api/static/public/page/about/details" in sent() }
        compose.onNodeWithText("Карта").performClick()
        waitForText("Карта фандоматов")
        assertEquals(server.baseUrl + "api/static/public/page/fandomats-map", loadedUrl())
    }

    /** Types a code; the app sends it once no digit has come for 0.5 s. */
    private fun enterCode(code: String) {
        compose.onNode(hasSetTextAction()).performTextInput(code)
        // Idling the main looper for a full second covers the 0.5 s wait, so the code has been
        // sent before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Phone, resend once the countdown ends, a wrong code (the app's error, code cleared), the issued code: the profile opens. */
    @Test
    fun phoneSignIn() {
        val phone = "79990000011"
        waitForText("Профиль")
        compose.onNodeWithText("Профиль").performClick()
        waitForText("Войти")
        compose.onNode(hasSetTextAction()).performTextInput(phone)
        compose.onNodeWithText("Войти").performClick()
        waitForText("Повторная отправка через 01:00")
        compose.onNodeWithText("+7 (999) 000-00-11").assertExists()
        val firstCode = server.lastCode(phone)
        // The Compose clock jumps past the 60 s countdown so the resend button appears.
        compose.mainClock.advanceTimeBy(61_000)
        compose.onNodeWithText("Отправить код повторно").performClick()
        // a request is logged before its code is issued
        compose.waitUntil(15_000) { sent().count { it == "POST /api/customer/register/phone" } == 2 && server.lastCode(phone) != firstCode }
        val code = server.lastCode(phone)!!
        // A wrong code is built by adding one modulo 10000 and padding to four digits, for example
        // 0420 → 0421 and 9999 → 0000, so it always differs from the issued code.
        enterCode(((code.toInt() + 1) % 10000).toString().padStart(4, '0'))
        // The toast arrives asynchronously, so waitForIdle runs on each try.
        compose.waitUntil(10_000) { compose.waitForIdle(); ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Неверные данные (ошибка 400)", ShadowToast.getTextOfLatestToast())
        // The app clears the field after the error.
        compose.onNode(hasSetTextAction()).assert(hasText(""))
        enterCode(code)
        // The issued code signs the user in, and the profile's points label shows.
        waitForText("Ваши баллы")
    }
}
