/*
 * Exposes the paged order history for the screen by wrapping the injected orders repository's
 * paging flow and caching it in the view model's scope.
 */
package com.ralmevan.app.ui.screens.profile.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.ralmevan.app.main.api.responses.Order
import com.ralmevan.app.main.domain.repositories.paging.OrdersRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Вью модель экрана истории
 */
@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val ordersRepository: OrdersRepository
): ViewModel() {
    /**
     * The repository is called only once this flow is first collected; cachedIn keeps loaded pages
     * across recollection until the view model is cleared.
     */
    val orders: Flow<PagingData<Order>> = flow {
        emitAll(ordersRepository.invoke(
            params = Any()
        ))
    }.cachedIn(viewModelScope)
}
