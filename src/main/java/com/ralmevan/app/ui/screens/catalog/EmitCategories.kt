/*
 * Re-emits each value from the view model's categories repository flow into the receiver,
 * suspending until that flow completes.
 */
package com.ralmevan.app.ui.screens.catalog

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ru.cylatra.rolf.core.mvvm.Event

suspend fun FlowCollector<Any?>.emitCategories(
    viewModel: CatalogViewModel,
    event: Event<Any?>
) {
    emitAll(viewModel.categoriesRepository(Any()))
}
