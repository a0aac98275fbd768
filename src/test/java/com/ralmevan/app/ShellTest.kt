/*
 * Checks the app shell from launch: the five bottom tabs and the notification permission request,
 * the guest redirect from the basket tab to sign-in, and the push handlers wired for opened and
 * received notifications. Each test runs as a guest, since phone stays null.
 */
package com.ralmevan.app

import android.Manifest
import android.content.Intent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.onesignal.OneSignal
import com.ralmevan.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ShellTest : AppTest() {

    @Test
    fun appStartsOnHomeWithFiveTabsAndAsksForNotifications() {
        // Waits for the first tab before asserting, because onNodeWithText needs each label on
        // exactly one node at that moment.
        waitForText("Каталог")
        listOf("Каталог", "Карта", "Сканер", "Корзина", "Профиль").forEach { compose.onNodeWithText(it).assertExists() }
        waitForText("Главная")
        // single() fails unless the last request held exactly one permission.
        assertEquals(
            Manifest.permission.POST_NOTIFICATIONS,
            shadowOf(compose.activity).lastRequestedPermission?.requestedPermissions?.single()
        )
    }

    @Test
    fun guestTappingBasketTabLandsOnSignIn() {
        waitForText("Корзина")
        compose.onNodeWithText("Корзина").performClick()
        // Passes once Войти appears anywhere within the default 15 seconds.
        waitForText("Войти")
    }

    @Test
    fun openedPushBringsMainActivityForwardAndReceivedPushGoesToTheAppsHandler() {
        // Requires the test application to be SquidApplication; the cast fails otherwise.
        val app = ApplicationProvider.getApplicationContext<SquidApplication>()
        NotificationOpenedHandler(app).notificationOpened(null)
        // Robolectric records startActivity calls on the application instead of launching them;
        // this takes the first recorded one.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0)

        // OneSignal sets up the received-push handler from the manifest when a push arrives.
        Class.forName("com.onesignal.OSNotificationController")
            .getDeclaredMethod("setupNotificationServiceExtension", android.content.Context::class.java)
            .apply { isAccessible = true }
            .invoke(null, app)
        // Read by reflection from OneSignal's private static field after the setup call above.
        val handler = OneSignal::class.java.getDeclaredField("remoteNotificationReceivedHandler").apply { isAccessible = true }.get(null)
        assertTrue(handler is NotificationReceivedHandler)
    }
}
