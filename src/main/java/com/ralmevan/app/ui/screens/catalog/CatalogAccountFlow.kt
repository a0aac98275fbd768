/*
 * Turns a stream of Resource<Account> into a stream of plain Account values by collecting upstream
 * through CatalogResourceDataCollector, which skips resources without data.
 */
package com.ralmevan.app.ui.screens.catalog

import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.domain.repositories.Account
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CatalogAccountFlow(private val upstream: Flow<Resource<Account>>) : Flow<Account> {
    override suspend fun collect(collector: FlowCollector<Account>) =
        upstream.collect(CatalogResourceDataCollector(collector))
}
