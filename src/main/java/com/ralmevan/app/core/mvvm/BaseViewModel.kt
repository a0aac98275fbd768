/*
 * Gives view models a launch helper that runs suspend blocks in viewModelScope, and cancels that
 * scope explicitly when the view model is cleared.
 */
package com.ralmevan.app.core.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    protected fun launch(func: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch { func() }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
