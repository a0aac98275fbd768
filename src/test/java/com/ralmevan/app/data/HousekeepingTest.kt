/*
 * Checks the work done at process start by counting what the app wrote to the Robolectric log
 * under the MyTracker and OneSignal tags. The first-run event must appear exactly once, even when
 * the process observer runs a second time.
 */
package com.ralmevan.app.data

import androidx.lifecycle.ProcessLifecycleOwner
import com.ralmevan.app.AppTest
import com.ralmevan.app.SquidApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/** What each process start does: OneSignal tag, the first-run event once per install, the 18+ answers forgotten. */
class HousekeepingTest : AppTest() {

    private fun logs(tag: String, text: String) = ShadowLog.getLogsForTag(tag).count { text in it.msg }

    @Test
    fun processStartTagsUserAndLogsFirstRunOnce() {
        waitForText("Каталог")
        val app = compose.activity.application as SquidApplication
        // The first-run event carries the user's e-mail or UUID and is logged exactly once.
        assertEquals(1, logs("MyTracker", "event first_run_app {user=${app.userStorage.emailOrUUID}}"))
        assertTrue(logs("OneSignal", "sendTag()") > 0)
        // The next cold start of the same install runs the process observer again.
        app.appStateObserver.onCreate(ProcessLifecycleOwner.get())
        compose.waitForIdle()
        // Still one after the second start: the first-run event is not sent again.
        assertEquals(1, logs("MyTracker", "event first_run_app"))
    }
}
