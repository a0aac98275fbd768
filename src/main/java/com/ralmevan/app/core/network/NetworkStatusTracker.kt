/*
 * Turns ConnectivityManager's default-network callbacks into a cold Flow of NetworkStatus. Each
 * collector registers its own callback and unregisters it when collection ends.
 */
package com.ralmevan.app.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class NetworkStatusTracker @Inject constructor(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Follows the default network while collected, starting from the current state (a host need not
     * call back at registration).
     */
    val networkStatus: Flow<NetworkStatus> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend never blocks the callback thread; a value the channel cannot take is
                // dropped.
                trySend(NetworkStatus.Available)
            }

            override fun onLost(network: Network) {
                trySend(NetworkStatus.Unavailable)
            }

            override fun onUnavailable() {
                trySend(NetworkStatus.Unavailable)
            }
        }
        // A null activeNetwork sends Unavailable and anything else sends Available; the callback
        // may then repeat the same value.
        trySend(if (connectivityManager.activeNetwork == null) NetworkStatus.Unavailable else NetworkStatus.Available)
        connectivityManager.registerDefaultNetworkCallback(callback)
        // awaitClose keeps the flow open until the collector cancels, then removes the callback so
        // the manager no longer holds it.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }
}
