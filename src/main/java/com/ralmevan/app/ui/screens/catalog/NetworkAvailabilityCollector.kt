/*
 * Triggers a category reload when connectivity comes back while the categories are in an error
 * state, by posting a new event to the view model.
 */
package com.ralmevan.app.ui.screens.catalog

import kotlinx.coroutines.flow.FlowCollector
import ru.cylatra.rolf.core.mvvm.Event

class NetworkAvailabilityCollector(private val viewModel: CatalogViewModel) :
    FlowCollector<NetworkStatusUi> {
    override suspend fun emit(value: NetworkStatusUi) {
        if (value is NetworkStatusUi.Available && viewModel.categoryState.value is CategoryState.Error) {
            viewModel.updateCategoriesEvent.value = Event(Any())
        }
    }
}
