package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.core.dadata.models.DaDataResponse
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.domain.repositories.DadataValuesRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Looks up address suggestions for the trimmed query and forwards every result.
internal suspend fun OrderingViewModel.fetchDadataValues(collector: FlowCollector<Resource<DaDataResponse>>, value: String) {
    // emitAll suspends until the repository flow completes, so this call lasts as long as that
    // flow.
    collector.emitAll(dadataValuesRepository(DadataValuesRepository.Params(value.trim())))
}
