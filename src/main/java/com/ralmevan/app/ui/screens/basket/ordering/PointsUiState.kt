/*
 * UI state for redeeming points. isValid holds only when maxPoints is null or at most zero.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import androidx.compose.runtime.Stable

@Stable
data class PointsUiState(val redeem: Boolean = false, val points: Int? = null, val maxPoints: Int? = 0) {
    val isValid : Boolean
        get() = maxPoints == null || maxPoints <= 0
}
