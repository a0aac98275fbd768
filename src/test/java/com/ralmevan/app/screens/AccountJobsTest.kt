/*
 * Exercises a signed-in user's account screens against the test server. call() sends raw HTTP
 * straight to the server for set-up work such as registering, placing orders and reading points,
 * without going through the app. ProfileTest gives subclasses openProfile, which waits for the
 * points label as proof that the profile loaded. AccountJobsTest registers a user with a name and
 * an e-mail in init, before each test. AccountExitTest uses a plain signed-in user to log out and
 * then delete the account.
 */
package com.ralmevan.app.screens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.ralmevan.app.AppTest
import com.ralmevan.app.SquidApplication
import com.ralmevan.stub.StandInServer
import java.awt.image.BufferedImage
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Calls the stand-in server directly (test set-up); returns the response body. */
internal fun StandInServer.call(method: String, path: String, token: String? = null, json: String? = null): String {
    // baseUrl ends with a slash, so callers give paths without a leading one.
    val c = URL(baseUrl + path).openConnection() as HttpURLConnection
    c.requestMethod = method
    token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
    // Setting doOutput before writing lets the connection send a body.
    json?.let { c.doOutput = true; c.outputStream.use { o -> o.write(it.toByteArray()) } }
    // For statuses of 400 and up, reading inputStream throws, so the body is read from errorStream
    // instead.
    return (if (c.responseCode < 400) c.inputStream else c.errorStream).use { it.readBytes().decodeToString() }
}

/** Opens the profile tab of a signed-in user. */
abstract class ProfileTest : AppTest() {
    protected fun openProfile() {
        openTab("Профиль")
        // The points label appears only once the profile has loaded.
        waitForText("Ваши баллы:")
    }
}

/** Profile, order history and loyalty QR of a signed-in user with a name and an e-mail. */
class AccountJobsTest : ProfileTest() {
    override val phone = "79990000012"

    init {
        server.call("POST", "api/customer/register",
            json = """{"phoneNumber":"$phone","emailAddress":"anna@example.ru","password":"secret1","userName":"Анна"}""")
    }

    /** Name, e-mail, points, referral QR and its share. */
    @Test
    fun profile() {
        openProfile()
        waitForText("anna@example.ru")
        // The name can appear in more than one place, so only the first match is checked.
        compose.onAllNodesWithText("Анна").onFirst().assertExists()
        compose.onAllNodesWithText("+7 (999) 000-00-12").onFirst().assertExists()
        // The button is below the fold; scrolling to it first lets the click land.
        compose.onNodeWithText("Поделиться кодом").performScrollTo().performClick()
        val activity = shadowOf(compose.activity)
        var chooser: Intent? = null
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle() // the image loader answers on the main thread
            // Reads every started activity until it finds the chooser, skipping any intents that
            // were started before it.
            chooser = generateSequence { activity.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        // The chooser wraps the real share intent: a SEND carrying the QR image as a content URI
        // stream.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("content", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.scheme)
    }

    /** 12 orders placed for this user page through the history (10 a page); a failed first page is retried from its placeholder. */
    @Test
    fun orderHistory() {
        // Set-up gets its own token from the server, apart from the app's session.
        val token = server.signIn(phone).first
        val numbers = (1..12).map {
            // Puts one prod-08 in the cart, places an order, and takes the order number from the
            // response JSON.
            server.call("PUT", "api/cart/product/prod-08/$it", token)
            val order = server.call("POST", "api/orders", token,
                """{"customerFullName":"Анна","customerPhone":"$phone","customerEmail":"anna@example.ru","billingPaymentType":2}""")
            Regex("\"orderNumber\":\"(\\d+)\"").find(order)!!.groupValues[1]
        }
        openProfile()
        // the session is lost on the server, so the first page fails; signed in again, the retry loads it
        server.expireAccessTokens()
        server.revokeRefreshTokens()
        compose.onNodeWithText("История заказов").performClick()
        waitForText("Повторить")
        // saveTokens gives the app a fresh server session, so the retry goes out with a valid
        // token.
        saveTokens(server.signIn(phone))
        compose.onNodeWithText("Повторить").performScrollTo().performClick()
        // The newest order heads the list, so the 12th order placed is on the first page.
        waitForText("Заказ №${numbers.last()}")
        // the next page arrives once the list is scrolled to its end
        compose.waitUntil(15_000) {
            // Scrolling to the first order placed (the 12th item) fails until the second page,
            // items 11 and 12, has loaded. runCatching turns each failure into another try.
            runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Заказ №${numbers.first()}")) }.isSuccess
        }
    }

    /** The picked-image path: a QR PNG holding a new card code is picked, decoded and sent; the points grow. */
    @Test
    fun loyaltyQrAddsPoints() {
        // Points are read from the server before the scan so the expected total can be computed.
        val profile = server.call("GET", "api/customer/profile", server.signIn(phone).first)
        val points = Regex("\"bonusCount\":(\\d+)").find(profile)!!.groupValues[1].toInt()
        waitForText("₿ $points")
        compose.onNodeWithText("Сканер").performClick()
        waitForText("Загрузить изображение")
        compose.onNodeWithText("Загрузить изображение").performClick()
        // A new card code on every run, since the code must be new for the points to grow.
        val matrix = QRCodeWriter().encode("RALMEVAN-${System.nanoTime()}", BarcodeFormat.QR_CODE, 300, 300)
        val png = File.createTempFile("card", ".png")
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        // Dark modules become black pixels and the rest white, one pixel per module in the 300×300
        // matrix.
        for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        ImageIO.write(image, "png", png)
        // the system picker answers the app's GetContent request with the image
        val activity = shadowOf(compose.activity)
        // The upload click started a GetContent request; answering it with the PNG's file URI
        // plays the user's pick.
        val request = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        waitForText("Готово")
        compose.onNodeWithText("Готово").performClick()
        waitForText("Код принят")
        // After 'Код принят' a second 'Готово' is shown, and the last one is the one clicked.
        compose.onAllNodesWithText("Готово").onLast().performClick()
        openProfile()
        // The accepted code adds 500 points, for example 100 before gives ₿ 600.
        waitForText("Ваши баллы: ₿ ${points + 500}")
    }
}

/** Logout, then (signed in again) account deletion, both from the profile. */
class AccountExitTest : ProfileTest() {
    override val phone = "79990000013"

    @Test
    fun logoutAndDeleteAccount() {
        // Requests sent before this test are skipped when looking for the delete call.
        val mark = server.requests.size
        openProfile()
        compose.onNodeWithContentDescription("Logout").performClick()
        waitForText("Вы хотите выйти?")
        compose.onNodeWithText("Да").performClick()
        // After the logout is confirmed, the guest's discount button shows.
        waitForText("ПОЛУЧИТЬ СКИДКУ")
        // Signs in again by storing a fresh session, without going through the sign-in screens.
        saveTokens(server.signIn(phone))
        openProfile()
        compose.onNodeWithText("УДАЛИТЬ ПРОФИЛЬ").performScrollTo().performClick()
        waitForText("Вы точно хотите удалить свой профиль?")
        compose.onNodeWithText("Да").performClick()
        waitForText("ПОЛУЧИТЬ СКИДКУ")
        assertTrue(server.requests.drop(mark).contains("POST /api/customer/delete-account"))
        // The stored profile is cleared along with the account.
        assertNull((compose.activity.application as SquidApplication).userStorage.getProfile())
        compose.onNodeWithText("Профиль").performClick()
        waitForText("Войти")
    }
}
