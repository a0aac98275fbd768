/*
 * Streams cart total results from the repository into a collector; the event value is never read.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.responses.CartTotal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ru.cylatra.rolf.core.mvvm.Event

// Every event triggers a fresh cart total request.
internal suspend fun OrderingViewModel.fetchCartTotal(collector: FlowCollector<Resource<CartTotal>>, value: Event<Unit>?) {
    // emitAll returns only after the repository flow completes.
    collector.emitAll(cartTotalRepository(Unit))
}
