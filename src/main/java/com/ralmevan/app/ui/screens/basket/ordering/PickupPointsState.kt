/*
 * States of the pickup-point section. The view model shows Disabled while no address is picked,
 * and Data holds the list along with the current pick, which may be null.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.main.api.responses.delivery.PickupPoint

sealed class PickupPointsState {

    object Initial : PickupPointsState()

    object Loading : PickupPointsState()

    object Empty : PickupPointsState()

    object Disabled : PickupPointsState()

    data class Data(
        val points: List<PickupPoint>,
        val selectedPoint: PickupPoint? = null,
    ) : PickupPointsState()

    data class Error(
        val error: String,
    ) : PickupPointsState()
}
