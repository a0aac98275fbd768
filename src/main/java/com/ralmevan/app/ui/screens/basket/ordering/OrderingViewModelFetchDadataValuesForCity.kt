package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.dadata.models.DaDataResponse
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.domain.repositories.DadataValuesRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Looks up suggestions for the trimmed query, restricted to the currently selected city.
internal suspend fun OrderingViewModel.fetchDadataValuesForCity(collector: FlowCollector<Resource<DaDataResponse>>, value: String) {
    // With no city selected or loaded yet, null is passed instead of skipping the lookup.
    val params = DadataValuesRepository.Params(value.trim(), selectedCity.value?.data?.city, true)
    collector.emitAll(dadataValuesRepository(params))
}
