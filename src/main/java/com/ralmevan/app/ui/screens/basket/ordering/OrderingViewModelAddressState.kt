/*
 * Builds the address state from the latest city and address suggestion responses, passing the
 * current selected city and address through unchanged.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.dadata.models.DaDataResponse
import com.ralmevan.app.core.dadata.models.DaDataSuggestions

internal fun buildAddressState(
    cityRes: DaDataResponse?,
    addressRes: DaDataResponse?,
    lastCity: DaDataSuggestions?,
    lastAddress: DaDataSuggestions?,
): OrderingAddressState.Data {
    // A null response or null suggestions yields an empty list, so both lists in the state are
    // never null.
    val lastResponse = cityRes?.suggestions ?: emptyList()
    val addressResponse = addressRes?.suggestions ?: emptyList()
    return OrderingAddressState.Data(
        cities = lastResponse,
        addresses = addressResponse,
        selectedCity = lastCity,
        selectedAddress = lastAddress,
    )
}
