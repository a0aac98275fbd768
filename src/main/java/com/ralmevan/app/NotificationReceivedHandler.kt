/*
 * Lets every remote notification through unchanged by completing the event with a mutable copy of
 * it, and ignores a null event.
 */
package com.ralmevan.app

import android.content.Context
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

class NotificationReceivedHandler : OneSignal.OSRemoteNotificationReceivedHandler {
    override fun remoteNotificationReceived(
        context: Context?,
        osNotification: OSNotificationReceivedEvent?
    ) {
        osNotification?.complete(osNotification.notification.mutableCopy())
    }
}
