/*
 * Checks the catalog's offline screen and its recovery. A MockWebServer link sits between the app
 * and the test server and is switched together with the platform's default network. While online,
 * the link copies each request to the test server and returns its answer after a 300 ms header
 * delay. While offline, it drops the connection and counts the drop. The After hook shuts the link
 * down.
 */
package com.ralmevan.app.data

import androidx.compose.ui.test.onAllNodesWithText
import java.time.Duration
import android.os.Looper
import android.net.ConnectivityManager
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ralmevan.app.AppTest
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import org.junit.After
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The catalog's offline state and its retry once the network is back. */
@Config(qualifiers = "w400dp-h1400dp")
class NetworkStatusTest : AppTest() {
    /**
     * Written on the test thread and read on the link's dispatcher thread.
     */
    @Volatile private var online = true
    @Volatile private var dropped = 0

    /**
     * The app's link to the stand-in server: passes the guest's calls on while online, with a network's latency (the
     * catalog shows its list again once it has seen the retry loading), and drops them while offline.
     */
    private val link = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Disconnecting after the request is read gives the app an I/O failure rather than
                // an HTTP error status.
                if (!online) return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST).also { dropped++ }
                // request.path starts with a slash and baseUrl ends with one, so the slash is
                // removed before the two are joined.
                val c = URL(server.baseUrl + request.path!!.removePrefix("/")).openConnection() as HttpURLConnection
                c.requestMethod = request.method
                request.headers.forEach { (k, v) -> c.setRequestProperty(k, v) }
                // For statuses of 400 and up the body is in errorStream; a missing stream gives an
                // empty body.
                val body = (if (c.responseCode < 400) c.inputStream else c.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
                return MockResponse().setHeadersDelay(300, TimeUnit.MILLISECONDS).setResponseCode(c.responseCode).setHeader("Content-Type", c.contentType).setBody(Buffer().write(body))
            }
        }
        start()
    }

    init {
        System.setProperty("ralmevan.baseUrl", link.url("/").toString())
    }

    @After
    fun stopLink() = link.shutdown()

    /** The default network goes or comes back; Robolectric tells the registered callbacks, as the system does. */
    private fun setNetwork(on: Boolean) {
        online = on
        shadowOf(compose.activity.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(on)
    }

    @Test
    fun catalogShowsOfflineStateAndRetriesWhenNetworkReturns() {
        waitForText("Часы")
        setNetwork(false)
        compose.onNodeWithText("Часы").performClick()
        waitForText("Проверьте подключение")
        // the catalog's load has failed before the network comes back
        compose.waitUntil(10_000) { dropped > 0 }
        compose.waitForIdle()
        // The link and the default network come back together.
        setNetwork(true)
        // the status is debounced on the main thread's clock, which runs only when advanced here
        compose.waitUntil(15_000) {
            // Advances the paused main looper 100 ms on each try so the debounce can elapse. The
            // wait ends when a product of the reloaded list appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodesWithText("Восток Амфибия", substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
    }
}
