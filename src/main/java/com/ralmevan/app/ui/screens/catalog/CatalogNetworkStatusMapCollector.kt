/*
 * Converts each core NetworkStatus into the matching NetworkStatusUi value and emits exactly one
 * result per input.
 */
package com.ralmevan.app.ui.screens.catalog

import com.ralmevan.app.core.network.NetworkStatus
import kotlinx.coroutines.flow.FlowCollector

class CatalogNetworkStatusMapCollector(
    private val unsafeFlow: FlowCollector<NetworkStatusUi>,
) : FlowCollector<NetworkStatus> {
    override suspend fun emit(value: NetworkStatus) =
        unsafeFlow.emit(
            when (value) {
                NetworkStatus.Unavailable -> NetworkStatusUi.Unavailable
                NetworkStatus.Available -> NetworkStatusUi.Available
            }
        )
}
