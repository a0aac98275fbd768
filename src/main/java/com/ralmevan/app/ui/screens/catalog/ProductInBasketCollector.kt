/*
 * Mirrors every basket-insertion result, including loading and error resources, into the view
 * model's field, so each emission overwrites the previous one.
 */
package com.ralmevan.app.ui.screens.catalog

import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.responses.SuccessResponse
import kotlinx.coroutines.flow.FlowCollector

class ProductInBasketCollector(private val viewModel: CatalogViewModel):
    FlowCollector<Resource<SuccessResponse>> {
    override suspend fun emit(value: Resource<SuccessResponse>) {
        viewModel.mProductInsertedInBasket.value = value
    }
}
