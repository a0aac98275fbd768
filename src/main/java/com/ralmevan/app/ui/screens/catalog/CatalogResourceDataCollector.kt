/*
 * Forwards only the data of each Resource<Account>. When data is null, the expression yields Unit
 * and nothing reaches downstream.
 */
package com.ralmevan.app.ui.screens.catalog

import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.domain.repositories.Account
import kotlinx.coroutines.flow.FlowCollector

class CatalogResourceDataCollector(
    private val unsafeFlow: FlowCollector<Account>,
) : FlowCollector<Resource<Account>> {
    override suspend fun emit(value: Resource<Account>) = value.data?.let { unsafeFlow.emit(it) } ?: Unit
}
