/*
 * Turns a submitted product id into a shared stream of that product's load state, fetched through
 * ProductDetailsRepository.
 */
package com.ralmevan.app.images_slider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.responses.Product
import com.ralmevan.app.main.domain.repositories.ProductDetailsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class ImagesSliderViewModel @Inject constructor(
    private val productDetailsRepository: ProductDetailsRepository,
) : ViewModel() {

    /**
     * Stays null until an id is submitted. StateFlow ignores an equal value, so submitting the
     * same id again after activity recreation does not start a new load.
     */
    private val mProductId = MutableStateFlow<String?>(null)
    val product: StateFlow<Resource<Product>?> = mProductId
        .filterNotNull()
        .flatMapLatest {
            productDetailsRepository(
                ProductDetailsRepository.Params(
                    productId = it,
                )
            )
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null,
        )

    fun submitProductId(productId: String?) {
        mProductId.value = productId
    }
}
