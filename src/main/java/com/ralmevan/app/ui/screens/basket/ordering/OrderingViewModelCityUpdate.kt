/*
 * Applies one suggestion result as both city and address, calling changeCity with true before
 * changeAddress.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.core.dadata.models.DaDataSuggestions

fun OrderingViewModel.updateCityAndAddress(res: Resource<DaDataSuggestions?>) {
    changeCity(res.data, true)
    changeAddress(res.data)
}
