/*
 * Walks the ordering screen through the UI. openOrdering fills a one-item cart, opens the basket
 * tab and presses ОФОРМИТЬ ЗАКАЗ; the tests then fill recipient and address, choose delivery and
 * payment, and tick the policy box. Text fields are found by label together with a set-text
 * action, and menu items by tapping the last node with their text. The card test goes on into the
 * payment WebView: it loads the billing page itself and hands the pay link and the server's
 * redirect to the app's WebViewClient.
 */
package com.ralmevan.app.basket

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.ralmevan.app.AppTest
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class OrderingTest : AppTest() {
    /**
     * The tests expect the profile e-mail to be built from this number.
     */
    override val phone = "79990001201"

    private fun openOrdering(productId: String) {
        server.fillCart(phone, productId to 1)
        openTab("Корзина")
        // Итого shows the basket has loaded its totals before the order button is looked for.
        waitForText("Итого")
        scrollTo("ОФОРМИТЬ ЗАКАЗ")
        compose.onNodeWithText("ОФОРМИТЬ ЗАКАЗ").performClick()
        waitForText("Оформление заказа")
    }

    private fun tap(text: String) {
        waitForText(text)
        // The last node with the text is tapped, so a suggestion or menu item wins over an earlier
        // node that shows the same text.
        compose.onAllNodesWithText(text).onLast().performClick()
    }


    /**
     * Matches editable nodes that carry the label text, so a field is found by its label even
     * before anything is typed.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /** Opens the drop-down labelled [label] and picks [item]. */
    private fun pick(label: String, item: String) {
        scrollTo(label)
        compose.onNodeWithText(label).performClick()
        tap(item)
    }

    /** Types the name, then city and address, each picked from the suggestions. */
    private fun recipientAndAddress() {
        field("Имя").performTextInput("Иван Петров")
        // Only a prefix is typed each time. Tapping the full suggestion is what sets the value, as
        // the check against ADDRESS confirms.
        for ((label, query, suggestion) in listOf(Triple("Город", "Каз", "Казань"), Triple("Адрес", "Бауман", ADDRESS))) {
            scrollTo(label)
            field(label).performTextInput(query)
            tap(suggestion)
        }
    }

    /** The profile's e-mail is filled in; city and address come from the suggestions and reach the estimate. */
    @Test
    fun personalDataCityAndAddress() {
        val mark = server.requests.size
        openOrdering("prod-08")
        waitForText("$phone.mail@store.example")
        recipientAndAddress()
        field("Адрес").assert(hasText(ADDRESS))
        // Only estimate requests sent after the mark count, and only those that carry a FiasCode
        // parameter.
        compose.waitUntil(15_000) { server.requests.drop(mark).any { it.startsWith("GET /api/delivery/estimate") && it.contains("FiasCode=") } }
    }

    /** Pickup with a point, cash (its menu opened by a held press), and the policy box; without the box the order can't be placed. */
    @Test
    fun deliveryPickupPaymentAndPolicy() {
        openOrdering("prod-02")
        recipientAndAddress()
        tap("Пункт выдачи")
        // The parcel's 3.2 kg starts four kilograms: 4 × 20 = 80, and 250 + 80 = 330.
        waitForText("330 ₽") // 250 in Kazan + 20 per started kg of 3.2 kg
        pick("Пункт выдачи заказа", "Пункт выдачи №2")
        // a press held over several frames opens the menu once, and it stays open
        scrollTo("Тип оплаты")
        // Stopping the clock keeps the press down while time is stepped by hand: 200 ms, then
        // three single frames.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("Тип оплаты").performTouchInput { down(center) }
        compose.mainClock.advanceTimeBy(200)
        repeat(3) {
            compose.mainClock.advanceTimeByFrame()
            // The cash item must be present on every frame while the finger is still down, so the
            // menu neither closes nor opens a second time.
            assertTrue(compose.onAllNodesWithText("Наличными при получении").fetchSemanticsNodes().isNotEmpty())
        }
        compose.onNodeWithText("Тип оплаты").performTouchInput { up() }
        // The clock runs again before the tap, which needs it to settle.
        compose.mainClock.autoAdvance = true
        tap("Наличными при получении")
        scrollTo("ОФОРМИТЬ ЗАКАЗ")
        // toList takes a copy of the log before the order posts in it are counted.
        val posts = { server.requests.toList().count { it.startsWith("POST /api/orders") } }
        val before = posts()
        // Clicking the disabled button must send nothing, as the post counts before and after
        // show.
        compose.onNodeWithText("ОФОРМИТЬ ЗАКАЗ").assertIsNotEnabled().performClick()
        assertEquals(before, posts())
        // onNode needs exactly one match, so the policy box must be the only toggleable node.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("ОФОРМИТЬ ЗАКАЗ").assertIsEnabled()
    }

    /**
     * A card order opens its billing page in the payment web view; the page's pay link marks it
     * paid and redirects to the exit URL, which the app's WebViewClient takes: history shows the order.
     */
    @Test
    fun cardOrderIsPaidInWebViewAndShownInHistory() {
        openOrdering("prod-05")
        recipientAndAddress()
        tap("Курьерская доставка")
        pick("Тип оплаты", "Картой онлайн")
        scrollTo("ОФОРМИТЬ ЗАКАЗ")
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("ОФОРМИТЬ ЗАКАЗ").performClick()

        waitForText("Оплата")
        // Takes the newest of the server's orders placed with this user's e-mail.
        val order = server.orders.last { it.customerEmail == "$phone.mail@store.example" }
        val web = findWebView(compose.activity.window.decorView)!!
        // Robolectric's shadow records the last URL the web view loaded, which must be the order's
        // billing page.
        compose.waitUntil(15_000) { shadowOf(web).lastLoadedUrl == order.billingInfoUrl }
        // The user taps the page's pay link: the web view loads it, the server answers with the exit URL.
        val link = Regex("href=\"([^\"]+)\"[^>]*>Оплатить").find(URL(order.billingInfoUrl).readText())!!.groupValues[1]
        val client = web.webViewClient
        // The client does not take the pay link itself; the web view is left to load it.
        assertFalse(client.shouldOverrideUrlLoading(web, request(link)))
        val pay = URL(link).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header gives the exit URL the server
        // redirects to.
        pay.instanceFollowRedirects = false
        val exit = pay.getHeaderField("Location")
        // Called on the UI thread, as WebViewClient callbacks are. true means the app handles the
        // exit URL itself.
        compose.runOnUiThread { assertTrue(client.shouldOverrideUrlLoading(web, request(exit))) }

        waitForText("Заказ №${order.orderNumber}")
    }

    /**
     * Searches the view tree depth-first and returns the first WebView in child order, or null.
     */
    private fun findWebView(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findWebView(g.getChildAt(it)) } }

    /**
     * A minimal main-frame GET with a gesture and no headers, enough to pass to
     * shouldOverrideUrlLoading.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private companion object {
        const val ADDRESS = "г Казань, ул Баумана, д 44"
    }
}
