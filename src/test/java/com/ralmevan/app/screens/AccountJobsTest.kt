package com.ralmevan.app.screens

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.ralmevan.app.AppTest
import com.ralmevan.stub.StandInServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Calls the stand-in server directly (test set-up); returns the response body. */
internal fun StandInServer.call(method: String, path: String, token: String? = null, json: String? = null): String {
    val c = URL(baseUrl + path).openConnection() as HttpURLConnection
    c.requestMethod = method
    token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
    json?.let { c.doOutput = true; c.setRequestProperty("Content-Type", "application/json"); c.outputStream.use { o -> o.write(it.toByteArray()) } }
    return (if (c.responseCode < 400) c.inputStream else c.errorStream).use { it.readBytes().toString(Charsets.UTF_8) }
}

/** Profile, order history and loyalty QR of a signed-in user with a name and an e-mail. */
class AccountJobsTest : AppTest() {
    override val phone = "79990000012"

    init {
        TestServer_register(phone)
    }

    private fun TestServer_register(phone: String) {
        server.call("POST", "api/customer/register",
            json = """{"phoneNumber":"$phone","emailAddress":"anna@example.ru","password":"secret1","userName":"Анна"}""")
    }

    private fun openProfile() {
        waitForText("Профиль")
        compose.onNodeWithText("Профиль").performClick()
        waitForText("Ваши баллы:")
    }

    /** A2: name, e-mail, points, referral QR and its share. */
    @Test
    fun profile() {
        openProfile()
        waitForText("anna@example.ru")
        assertTrue(compose.onAllNodes(hasText("Анна")).fetchSemanticsNodes().isNotEmpty())
        compose.onNodeWithText("Поделиться кодом").performScrollTo().performClick()
        val activity = shadowOf(compose.activity)
        compose.waitUntil(10_000) { activity.peekNextStartedActivity() != null }
        val chooser = activity.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        println("STREAM " + send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    /** A4: 12 orders placed for this user page through the history (10 a page). */
    @Test
    fun orderHistory() {
        val token = server.signIn(phone).first
        val numbers = (1..12).map {
            server.call("PUT", "api/cart/product/prod-08/$it", token)
            val order = server.call("POST", "api/orders", token,
                """{"customerFullName":"Анна","customerPhone":"$phone","customerEmail":"anna@example.ru","billingPaymentType":2}""")
            Regex("\"orderNumber\":\"(\\d+)\"").find(order)!!.groupValues[1]
        }
        openProfile()
        compose.onNodeWithText("История заказов").performClick()
        waitForText("Заказ №${numbers.last()}")
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Заказ №${numbers.first()}"))
        assertTrue(server.requests.any { it.startsWith("GET /api/orders") && it.contains("SkipCount=10") })
    }

    /** A5 (picked-image path): a QR PNG holding a card code is picked, decoded and sent; the points grow. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun loyaltyQrAddsPoints() {
        waitForText("Ваши баллы")
        waitForText("₿ ")
        val before = compose.onAllNodes(hasText("₿ ", substring = true)).fetchSemanticsNodes()
        println("BEFORE " + before.size)
        compose.onNodeWithText("Сканер").performClick()
        waitForText("Загрузить изображение")
        compose.onNodeWithText("Загрузить изображение").performClick()
        val matrix = QRCodeWriter().encode("RALMEVAN-12345", BarcodeFormat.QR_CODE, 300, 300)
        val png = File.createTempFile("card", ".png")
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 300) for (y in 0 until 300) setPixel(x, y, if (matrix[x, y]) 0xFF000000.toInt() else -1)
        }.compress(Bitmap.CompressFormat.PNG, 100, png.outputStream())
        val activity = shadowOf(compose.activity)
        val request = activity.nextStartedActivityForResult
        println("REQ " + request.intent + " " + request.requestCode)
        compose.runOnUiThread { activity.receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(png))) }
        waitForText("Готово")
        compose.onNodeWithText("Готово").performClick()
        waitForText("Код принят")
        compose.onNodeWithText("Готово").performClick()
        waitForText("₿ 600")
    }
}
