package com.ralmevan.app.ui.screens.basket.ordering

/**
 * Produces a new state with pickupPointState replaced; the original is unmodified.
 */
internal fun OrderingUiState.withPickupPointsState(pickupPointsState: PickupPointsState): OrderingUiState =
    this.copy(pickupPointState = pickupPointsState)
