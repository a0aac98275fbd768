/*
 * DeliveryAddress's default changeAddress; because its parameter is nullable, it still fits that
 * non-null function type.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.dadata.models.DaDataSuggestions

/**
 * Any suggestions passed in, null included, are ignored; nothing happens.
 */
object DeliveryAddressChangeAddressNoOp : (DaDataSuggestions?) -> Unit {
    override fun invoke(suggestions: DaDataSuggestions?) = Unit
}
