/*
 * Returns a copy of the address state with only the address query replaced.
 */
package com.ralmevan.app.ui.screens.basket.ordering

internal fun updateAddressQuery(data: OrderingAddressState.Data, query: String): OrderingAddressState.Data {
    return data.copy(addressQuery = query)
}
