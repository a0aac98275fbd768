/*
 * Represents the ordering address step as one of four states: initial, loading, failed with a
 * message, or loaded with suggestion data.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.dadata.models.DaDataSuggestions

sealed class OrderingAddressState {
    object Initial : OrderingAddressState()
    object Loading : OrderingAddressState()
    /**
     * Queries default to empty and both selections to null, so only the city and address
     * suggestion lists must be supplied.
     */
    data class Data(
        val cities: List<DaDataSuggestions>,
        val cityQuery: String = "",
        val addresses: List<DaDataSuggestions>,
        val addressQuery: String = "",
        val selectedCity: DaDataSuggestions? = null,
        val selectedAddress: DaDataSuggestions? = null
    ) : OrderingAddressState()

    data class Error(val error: String) : OrderingAddressState()
}
