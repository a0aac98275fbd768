/*
 * DeliveryAddress's default changeCity; its nullable parameter lets it fill a slot whose callback
 * takes a non-null suggestion.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.dadata.models.DaDataSuggestions

/**
 * Ignores the suggestions, null included; calling it has no effect.
 */
object DeliveryAddressChangeCityNoOp : (DaDataSuggestions?) -> Unit {
    override fun invoke(suggestions: DaDataSuggestions?) = Unit
}
