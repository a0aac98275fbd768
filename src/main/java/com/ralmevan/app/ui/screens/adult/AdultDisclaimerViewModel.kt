/*
 * Marks the adult disclaimer as shown for the category id taken from saved navigation state, using
 * a repository call in the view model scope.
 */
package com.ralmevan.app.ui.screens.adult

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmevan.app.main.domain.repositories.UpdateAdultDisclaimerShownRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AdultDisclaimerViewModel @Inject constructor(
    private val updateSeen: UpdateAdultDisclaimerShownRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    fun update() {
        val categoryId = savedStateHandle.get<String?>("categoryId")
        // When there is no categoryId, nothing is recorded.
        categoryId?.let {
            viewModelScope.launch {
                // Collecting starts the flow, and any emitted values are discarded.
                updateSeen(UpdateAdultDisclaimerShownRepository.Params(it)).collect()
            }
        }
    }
}
