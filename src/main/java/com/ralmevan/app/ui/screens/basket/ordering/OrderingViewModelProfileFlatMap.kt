package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.data.Repository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ru.cylatra.rolf.core.mvvm.Event

// The incoming event only triggers a reload of the profile; its payload is not used.
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal suspend fun OrderingViewModel.emitProfileFlow(
    collector: FlowCollector<Any?>,
    event: Event<*>,
) {
    // The unchecked cast allows a call with a placeholder Any() argument.
    val repository = profileRepository as Repository<Any, Any?>
    // Every value the repository flow emits is forwarded until it completes.
    collector.emitAll(
        repository(Any()),
    )
}
