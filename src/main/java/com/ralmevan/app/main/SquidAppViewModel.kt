/*
 * Exposes the signed-in account as a StateFlow for the UI, fed by the auth-state repository.
 */
package com.ralmevan.app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmevan.app.main.domain.repositories.Account
import com.ralmevan.app.main.domain.repositories.GetAuthStateRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

class SquidAppViewModel @Inject constructor(
    private val getAuthStateRepository: GetAuthStateRepository,
) : ViewModel() {

    /**
     * Emissions with null data are dropped, so collectors keep the last account, or
     * Account.DemoAccount before any arrives; the upstream stops when no one collects.
     */
    val account: StateFlow<Account> = flow {
        emitAll(getAuthStateRepository(Any()))
    }
        .mapNotNull { it.data }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Account.DemoAccount)

}
