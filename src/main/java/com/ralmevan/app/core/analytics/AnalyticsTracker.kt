/*
 * Reports each AnalyticsEvent by its name to two analytics SDKs, attaching one user parameter read
 * from UserStorage at call time.
 */
package com.ralmevan.app.core.analytics

import com.my.tracker.MyTracker
import com.ralmevan.app.core.storage.UserStorage
import com.yandex.metrica.YandexMetrica
import javax.inject.Inject

class AnalyticsTracker @Inject constructor(
    private val userStorage: UserStorage
) {
    /**
     * Reports the event to both services, tagged with the user's email or generated id.
     */
    fun logEvent(event: AnalyticsEvent) {
        // Read on every call rather than cached, so each event carries the current value.
        val params = mapOf("user" to userStorage.emailOrUUID)
        YandexMetrica.reportEvent(event.name, params)
        MyTracker.trackEvent(event.name, params)
    }
}
