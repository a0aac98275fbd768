/*
 * Shows the pickup-point block as one lazy list item. When a point is chosen, the data first goes
 * up through updatePickupPointsState, and then the list scrolls to index 4.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun LazyItemScope.PickupPointItem(
    state: OrderingUiState,
    updatePickupPointsState: (PickupPointsState.Data) -> Unit,
    coroutineScope: CoroutineScope,
    columnState: LazyListState,
) {
    val pickupPointState = state.pickupPointState
    // remember with no keys builds this lambda once, so it keeps the first callback, scope and
    // list state it captured.
    PickupPoint(pickupPointState = pickupPointState, deliveryChangeState = remember {
        { data: PickupPointsState.Data ->
            updatePickupPointsState(data)
            // The update above runs at once; the scroll is launched afterwards because
            // animateScrollToItem suspends.
            coroutineScope.launch {
                columnState.animateScrollToItem(4)
            }
        }
    }
    )
}
