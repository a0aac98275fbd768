/*
 * Bundles the cart total result, the last delivery estimate and buyDiscountPercent into one
 * triple, passing each value through unchanged, nulls included.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.responses.CartTotal
import com.ralmevan.app.main.api.responses.delivery.DeliveryEstimate

internal fun buildCartTotalState(
    res: Resource<CartTotal>,
    lastDeliveryEstimate: DeliveryEstimate?,
    buyDiscountPercent: Double?,
): Triple<Resource<CartTotal>, DeliveryEstimate?, Double?> {
    return Triple(res, lastDeliveryEstimate, buyDiscountPercent)
}
