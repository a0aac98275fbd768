/*
 * Exposes the web view content read from saved state as a read-only StateFlow and, at creation,
 * collects the repository's results for that content's slug to fill the title flow.
 */
package com.ralmevan.app.ui.screens.webview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.domain.WebViewInfoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class WebViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val repository: WebViewInfoRepository
) : ViewModel() {


    /**
     * Falls back to Fandomats when nothing is stored under "args".
     */
    private val _args = savedStateHandle.get<WebviewContent>("args") ?: WebviewContent.Fandomats

    private val args = MutableStateFlow(_args)
    val state: StateFlow<WebviewContent> = args.asStateFlow()
    val title = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            repository.invoke(
                WebViewInfoRepository.Params(
                    slug = _args.slug,
                )
            ).collect {
                when (it) {
                    is Resource.Success -> {

                        // Only Success results change the title: it is lowercased and its first
                        // character title-cased, so "DELIVERY" becomes "Delivery"; null data or a
                        // null title sets null.
                        title.value = it.data?.title?.lowercase()?.replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(
                                Locale.getDefault()
                            ) else it.toString()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

}
