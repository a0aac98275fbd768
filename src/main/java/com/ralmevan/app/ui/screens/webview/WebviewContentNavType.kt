/*
 * Converts the web-view argument between route text, Bundle and WebviewContent for Navigation.
 */
package com.ralmevan.app.ui.screens.webview

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavType

/**
 * Route argument of the web-view screen: the route carries the JSON of WebviewContent.gson(), the
 * back stack entry holds the parsed WebviewContent as a Parcelable.
 */
object WebviewContentNavType : NavType<WebviewContent>(isNullableAllowed = false) {
    /**
     * Null when the bundle has no parcelable under key; BundleCompat chooses the typed lookup on
     * newer Android.
     */
    override fun get(bundle: Bundle, key: String): WebviewContent? =
        BundleCompat.getParcelable(bundle, key, WebviewContent::class.java)

    /**
     * Must match the Gson setup used when the route was written; malformed JSON throws from Gson.
     */
    override fun parseValue(value: String): WebviewContent =
        WebviewContent.gson().fromJson(value, WebviewContent::class.java)

    override fun put(bundle: Bundle, key: String, value: WebviewContent) {
        bundle.putParcelable(key, value)
    }
}
