/*
 * Returns a copy of the UI state with only checkedState replaced.
 */
package com.ralmevan.app.ui.screens.basket.ordering

internal fun OrderingUiState.withCheckedState(checkedState: CheckedState): OrderingUiState = this.copy(checkedState = checkedState)
