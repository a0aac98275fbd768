package com.ralmevan.app.basket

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

/** Puts [count] of [productId] into [phone]'s server cart with that user's own token. */
fun StandInServer.putInCart(phone: String, productId: String, count: Int) {
    val c = URL("${baseUrl}api/cart/product/$productId/$count").openConnection() as HttpURLConnection
    c.requestMethod = "PUT"
    c.setRequestProperty("Authorization", "Bearer ${signIn(phone).first}")
    check(c.responseCode == 200) { "PUT cart: ${c.responseCode}" }
}

class BasketTest : AppTest() {
    override val phone = "79990001101"

    private fun openBasket(vararg cart: Pair<String, Int>) {
        cart.forEach { (id, n) -> server.putInCart(phone, id, n) }
        waitForText("Корзина")
        compose.onAllNodesWithText("Корзина").onFirst().performClick()
    }

    /** B1: the rows and the totals the server computed. */
    @Test
    fun basketShowsRowsAndTotals() {
        openBasket("prod-01" to 2, "prod-02" to 1)
        waitForText("Настенные часы Aviere 02001N")
        waitForText("Настенные часы «Классика» с маятником")
        waitForText("10 970 ₽") // 2 × 2490 + 5990
        assertEquals(2, compose.onAllNodesWithText("10 370 ₽").fetchSemanticsNodes().size) // with discount, and in total
        compose.onNodeWithText("Оформить заказ").assertExists()
    }

    /** B2: + raises the count on screen and on the server; Удалить takes the row away. */
    @Test
    fun changeCountAndRemove() {
        openBasket("prod-02" to 1, "prod-07" to 1)
        waitForText("13 870 ₽") // 5990 + 1890
        // The count's siblings are the − and + buttons.
        compose.onAllNodes(hasText("1"), useUnmergedTree = true)[0].onSiblings()[1].onChild().performClick()
        waitForText("19 860 ₽") // 2 × 5990 + 1890
        compose.onNodeWithText("2", useUnmergedTree = true).assertExists()
        assertEquals(2, server.cartCount("prod-02", phone))

        compose.onAllNodesWithText("Удалить")[1].performClick()
        waitForText("11 980 ₽")
        compose.onNodeWithText("Ваза керамическая «Гжель»").assertDoesNotExist()
        assertEquals(0, server.cartCount("prod-07", phone))
    }

    /** B3: Очистить всё empties the server cart and shows the empty basket. */
    @Test
    fun clearBasket() {
        openBasket("prod-03" to 1)
        waitForText("Очистить всё")
        compose.onNodeWithText("Очистить всё").performClick()
        waitForText("Корзина пуста")
        assertEquals(0, server.cartCount("prod-03", phone))
    }
}
