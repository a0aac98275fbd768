/*
 * Presents a NetworkStatus flow as a NetworkStatusUi flow, and each collect starts a fresh
 * upstream collection wrapped in CatalogNetworkStatusMapCollector.
 */
package com.ralmevan.app.ui.screens.catalog

import com.ralmevan.app.core.network.NetworkStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CatalogNetworkStatusMapFlow(private val upstream: Flow<NetworkStatus>) : Flow<NetworkStatusUi> {
    override suspend fun collect(collector: FlowCollector<NetworkStatusUi>) =
        upstream.collect(CatalogNetworkStatusMapCollector(collector))
}
