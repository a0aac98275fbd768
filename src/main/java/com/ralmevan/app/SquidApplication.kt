/*
 * Starts the app in a fixed order. Hilt fills the injected fields in super.onCreate, then logging,
 * Yandex Metrica, OneSignal and MyTracker are set up from string-resource keys, and
 * AppStateObserver is attached last.
 */
package com.ralmevan.app

import androidx.lifecycle.ProcessLifecycleOwner
import com.ralmevan.app.core.storage.UserStorage
import com.my.tracker.MyTracker
import com.onesignal.OneSignal
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber

@HiltAndroidApp
class SquidApplication : Hilt_SquidApplication() {

    @Inject
    lateinit var appStateObserver: AppStateObserver

    @Inject
    lateinit var userStorage: UserStorage

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        initMetrica()
        initOneSignal()
        initMyTracker()
        setLifecycleObserver()
    }

    private fun initMetrica() {
        val config = with(getString(R.string.yandex_metrica_api_key)) {
            YandexMetricaConfig.newConfigBuilder(this).build()
        }
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)
        // Metrica and OneSignal both identify the user by userStorage.emailOrUUID, the same value
        // AppStateObserver sends.
        YandexMetrica.setUserProfileID(userStorage.emailOrUUID)
    }

    private fun initOneSignal() {
        OneSignal.initWithContext(this)
        OneSignal.setAppId(getString(R.string.onesignal_app_id))
        OneSignal.setNotificationOpenedHandler(NotificationOpenedHandler(this))
        // Keeps the push subscription even when the user turns notifications off.
        OneSignal.unsubscribeWhenNotificationsAreDisabled(false)
        OneSignal.setExternalUserId(userStorage.emailOrUUID)
    }

    private fun initMyTracker() {
        MyTracker.initTracker(getString(R.string.mytracker_api_key), this)
    }

    private fun setLifecycleObserver() {
        // This must follow initOneSignal, since the observer's onCreate calls OneSignal. The
        // lifecycle delivers onCreate to a newly added observer at once if the process is already
        // created.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appStateObserver)
    }
}
