/*
 * Pairs the last address suggestion with the last delivery estimate, passing both through
 * unchanged, nulls included.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.dadata.models.DaDataSuggestions
import com.ralmevan.app.main.api.responses.delivery.DeliveryEstimate

internal fun buildPickupPointRes(
    lastAddress: DaDataSuggestions?,
    lastDeliveryEstimate: DeliveryEstimate?,
): Pair<DaDataSuggestions?, DeliveryEstimate?> {
    return Pair(lastAddress, lastDeliveryEstimate)
}
