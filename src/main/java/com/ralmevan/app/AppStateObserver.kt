/*
 * Runs when the process lifecycle is created. It links the push service to the current user, logs
 * a first-run analytics event if the stored flag allows, and starts a coroutine that clears the
 * disclaimer state.
 */
package com.ralmevan.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ralmevan.app.core.analytics.AnalyticsEvent
import com.ralmevan.app.core.analytics.AnalyticsTracker
import com.ralmevan.app.core.storage.AppStore
import com.ralmevan.app.core.storage.UserStorage
import com.ralmevan.app.main.domain.repositories.ClearAdultDisclaimerSeendRepository
import com.onesignal.OneSignal
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppStateObserver @Inject constructor(
    private val appStore: AppStore,
    private val userStorage: UserStorage,
    private val analyticsTracker: AnalyticsTracker,
    private val clear: ClearAdultDisclaimerSeendRepository
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        OneSignal.sendTag("user", userStorage.emailOrUUID)
        OneSignal.removeExternalUserId()
        OneSignal.setExternalUserId(userStorage.emailOrUUID)
        // A missing key reads as true, so a fresh install counts as a first open.
        val isAppFirstOpen =
            appStore.getBoolean(ARG_IS_FIRST_OPEN, true)
        if (isAppFirstOpen) {
            analyticsTracker.logEvent(AnalyticsEvent.FirstRunApp)
        }
        // This is written after the check, so the event fires only on a start whose stored flag is
        // still true.
        appStore.putBoolean(ARG_IS_FIRST_OPEN, false)
        // Reset the "adult disclaimer seen" state on every process start.
        CoroutineScope(Job() + Dispatchers.Main).launch {
            // collect() with no action only runs the flow to completion, so every effect lives in
            // the repository's flow.
            clear.invoke(Unit).collect()
        }
    }

    companion object {
        const val ARG_IS_FIRST_OPEN = "AppStateObserver-arg-first-open"
    }
}
