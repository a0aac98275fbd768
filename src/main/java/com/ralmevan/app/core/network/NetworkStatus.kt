/*
 * Closed set of two connectivity states, available or unavailable, as singleton objects.
 */
package com.ralmevan.app.core.network

sealed class NetworkStatus {
    object Available : NetworkStatus()
    object Unavailable : NetworkStatus()
}
