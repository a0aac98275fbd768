/*
 * Tests the basket tab through its Compose UI. Each test first writes the user's cart straight to
 * the server over HTTP with fillCart, then opens the tab and checks the rows, the totals and the
 * server cart after taps. fillCart deletes the whole cart before its PUTs, so a cart never carries
 * rows from earlier runs.
 */
package com.ralmevan.app.basket

import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChild
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralmevan.app.AppTest
import com.ralmevan.stub.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test

/** Sets [phone]'s server cart to [items] (product id to count), with that user's own token. */
fun StandInServer.fillCart(phone: String, vararg items: Pair<String, Int>) {
    // The first part of the signIn result is sent as this user's bearer token.
    val token = signIn(phone).first
    (listOf("DELETE" to "api/cart") + items.map { (id, n) -> "PUT" to "api/cart/product/$id/$n" }).forEach { (method, path) ->
        val c = URL(baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer $token")
        // Any reply other than 200 stops the setup and reports the method, path and code, rather
        // than letting a test run on a partial cart.
        check(c.responseCode == 200) { "$method $path: ${c.responseCode}" }
    }
}

class BasketTest : AppTest() {
    override val phone = "79990001101"

    /**
     * The cart is written before the tab opens, so the tab's first load already shows it.
     */
    private fun openBasket(vararg cart: Pair<String, Int>) {
        server.fillCart(phone, *cart)
        openTab("Корзина")
    }

    /** The rows and the totals the server computed. */
    @Test
    fun basketShowsRowsAndTotals() {
        openBasket("prod-01" to 2, "prod-02" to 1)
        waitForText("Настенные часы Aviere 02001N")
        waitForText("Настенные часы «Классика» с маятником")
        waitForText("10 970 ₽") // 2 × 2490 + 5990
        // The discounted total, 10 370 ₽, is 600 ₽ less than 10 970 ₽.
        assertEquals(2, compose.onAllNodesWithText("10 370 ₽").fetchSemanticsNodes().size) // with discount, and in total
        compose.onNodeWithText("ОФОРМИТЬ ЗАКАЗ").assertExists()
    }

    /** + raises the count on screen and on the server; Удалить takes the row away. */
    @Test
    fun changeCountAndRemove() {
        openBasket("prod-02" to 1, "prod-07" to 1)
        waitForText("7 880 ₽") // 5990 + 1890
        // The − and + buttons are the two buttons beside the count.
        compose.onAllNodes(hasText("1"), useUnmergedTree = true)[0].onSiblings()
            .filter(hasAnyChild(hasClickAction()))[1].onChild().performClick()
        waitForText("13 870 ₽") // 2 × 5990 + 1890
        // The count now reads 2 in the unmerged tree, and the server cart must agree.
        compose.onNodeWithText("2", useUnmergedTree = true).assertExists()
        assertEquals(2, server.cartCount("prod-02", phone))

        // Index 1 is the second row's Удалить, the prod-07 row. The total then drops by 1890, from
        // 13 870 to 11 980 ₽.
        compose.onAllNodesWithText("Удалить")[1].performClick()
        waitForText("11 980 ₽")
        compose.onNodeWithText("Ваза керамическая «Гжель»").assertDoesNotExist()
        assertEquals(0, server.cartCount("prod-07", phone))
    }

    /** Очистить всё empties the server cart and shows the empty basket. */
    @Test
    fun clearBasket() {
        openBasket("prod-03" to 1)
        // The button sits below the rows, so it is scrolled into view before the click.
        scrollTo("Очистить всё")
        compose.onNodeWithText("Очистить всё").performClick()
        waitForText("Корзина пуста")
        assertEquals(0, server.cartCount("prod-03", phone))
    }
}
