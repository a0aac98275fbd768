/*
 * Handles a tapped push notification by logging its ID and opening MainActivity, whatever the
 * payload holds.
 */
package com.ralmevan.app

import android.content.Context
import android.content.Intent
import com.ralmevan.app.main.MainActivity
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import timber.log.Timber

class NotificationOpenedHandler(private val context: Context) : OneSignal.OSNotificationOpenedHandler {
    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        Timber.d("notificationId: ${result?.notification?.notificationId}")
        context.startActivity(
            Intent(context, MainActivity::class.java).apply {
                // NEW_TASK lets the start work from the application context that SquidApplication
                // passes in. REORDER_TO_FRONT brings an existing MainActivity forward instead of
                // stacking another.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
        )
    }
}
