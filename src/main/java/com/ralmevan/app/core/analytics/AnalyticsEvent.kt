/*
 * Each event carries a fixed name string that AnalyticsTracker sends unchanged.
 */
package com.ralmevan.app.core.analytics

/**
 * Events reported to Metrica and MyTracker under [name].
 */
sealed class AnalyticsEvent(val name: String) {
    object FirstRunApp : AnalyticsEvent("first_run_app")
}
