/*
 * Returns a copy of the UI state with only orderingState replaced.
 */
package com.ralmevan.app.ui.screens.basket.ordering

internal fun OrderingUiState.withOrderingState(orderingState: OrderingState): OrderingUiState = this.copy(orderingState = orderingState)
