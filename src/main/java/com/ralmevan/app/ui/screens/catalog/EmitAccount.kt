/*
 * Forwards every value from the auth-state repository's flow, called with a fresh Any() argument,
 * into the receiving collector, suspending until that flow completes.
 */
package com.ralmevan.app.ui.screens.catalog

import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.domain.repositories.Account
import com.ralmevan.app.main.domain.repositories.GetAuthStateRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Resource<Account>>.emitAccount(
    getAuthStateRepository: GetAuthStateRepository
) {
    emitAll(getAuthStateRepository(Any()))
}
