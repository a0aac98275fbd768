package com.ralmevan.app.data

import android.net.ConnectivityManager
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralmevan.app.AppRunner
import com.ralmevan.app.AppTest
import java.net.HttpURLConnection
import java.net.URL
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** S6: the catalog's offline state and its retry once the network is back. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class NetworkStatusTest : AppTest() {
    @Volatile private var online = true

    /** The app's link to the stand-in server: passes calls on while online, drops them while offline. */
    private val link = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (!online) return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
                val c = URL(server.baseUrl + request.path!!.removePrefix("/")).openConnection() as HttpURLConnection
                c.requestMethod = request.method
                request.headers.forEach { (k, v) -> c.setRequestProperty(k, v) }
                if (request.bodySize > 0) c.apply { doOutput = true }.outputStream.use { request.body.copyTo(it) }
                val body = (if (c.responseCode < 400) c.inputStream else c.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
                return MockResponse().setResponseCode(c.responseCode).setHeader("Content-Type", c.contentType).setBody(Buffer().write(body))
            }
        }
        start()
    }

    init {
        System.setProperty("ralmevan.baseUrl", link.url("/").toString())
    }

    @After
    fun stopLink() = link.shutdown()

    /** As the system does: the default network goes or comes back, and registered callbacks hear of its return. */
    private fun setNetwork(on: Boolean) {
        online = on
        val connectivity = compose.activity.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setDefaultNetworkActive(on)
        if (on) shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
    }

    @Test
    fun catalogShowsOfflineStateAndRetriesWhenNetworkReturns() {
        waitForText("Часы")
        setNetwork(false)
        compose.onNodeWithText("Часы").performClick()
        waitForText("Нет соединения")
        setNetwork(true)
        waitForText("Восток Амфибия")
    }
}
