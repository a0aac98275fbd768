/*
 * Returns a copy of the address state with only the city query replaced.
 */
package com.ralmevan.app.ui.screens.basket.ordering

internal fun updateCityQuery(data: OrderingAddressState.Data, query: String): OrderingAddressState.Data {
    return data.copy(cityQuery = query)
}
