/*
 * Shows the estimates block as one lazy list item by handing the state's estimatesState and the
 * delivery-change callback straight to EstimatesBlock.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.EstimatesItem(
    state: OrderingUiState,
    deliveryChangeState: (OrderingEstimatesState.Data) -> Unit,
) {

    EstimatesBlock(state = state.estimatesState, deliveryChangeState = deliveryChangeState)
}
