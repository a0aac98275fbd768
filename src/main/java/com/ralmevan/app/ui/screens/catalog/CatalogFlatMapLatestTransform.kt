/*
 * For each CatalogQueryParams, wraps them in CatalogRepository.Params, calls the view model's
 * catalogRepository and forwards every value of the returned flow until it completes.
 */
package com.ralmevan.app.ui.screens.catalog

import com.ralmevan.app.main.domain.repositories.paging.CatalogRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CatalogFlatMapLatestTransform(private val model: CatalogViewModel) {
    suspend fun invoke(collector: FlowCollector<Any?>, params: CatalogQueryParams) =
        collector.emitAll(model.catalogRepository(CatalogRepository.Params(params)))
}
