/*
 * Display text for a pickup point: its name, else its address, else an empty string.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.main.api.responses.delivery.PickupPoint

object PickupPointLabel : (PickupPoint) -> String {
    override fun invoke(point: PickupPoint): String {
        return point.name ?: point.address ?: ""
    }

}
