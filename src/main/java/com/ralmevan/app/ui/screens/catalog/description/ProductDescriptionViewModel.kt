/*
 * Loads one product's details and merges them with the authorized user's basket into a single
 * screen state. The product id is read from saved state under "productId". updateProduct triggers
 * product reloads and updateBasket triggers basket reloads, and basket data is fetched only while
 * the user is authorized. sendProductInBasket changes the local counter first, then sends the new
 * count, and steps the counter back if the request reports an error. Unauthorized users get a
 * navigateAuthorization event instead of a basket request.
 */
package com.ralmevan.app.ui.screens.catalog.description

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.responses.BucketItem
import com.ralmevan.app.main.api.responses.Product
import com.ralmevan.app.main.api.responses.SuccessResponse
import com.ralmevan.app.main.domain.repositories.BasketFullRepository
import com.ralmevan.app.main.domain.repositories.ProductDetailsRepository
import com.ralmevan.app.main.domain.repositories.ProductInBasketRepository
import com.ralmevan.app.main.persistance.AuthStorage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import ru.cylatra.rolf.core.mvvm.Event

class ProductDescriptionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val productDetailsRepository: ProductDetailsRepository,
    private val productInBasketRepository: ProductInBasketRepository,
    private val basketFull: BasketFullRepository,
    authStorage: AuthStorage
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException during construction if the argument is missing.
     */
    private val mProductId = checkNotNull(savedStateHandle.get<String>("productId"))

    sealed class ProductState {
        object Initial : ProductState()
        object Loading : ProductState()
        data class Data(val product: ProductDescriptionUi) : ProductState()
        data class Error(val message: String) : ProductState()
    }

    /**
     * Starts as false until the auth flow emits. basketRes is started eagerly and combines this
     * flow, so it stays subscribed for the whole life of the view model.
     */
    private val isAuth = authStorage
        .isUserAuthorizedFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * The initial value fires one product load as soon as productRes gets its first collector.
     */
    private val updateProductEvent = MutableStateFlow(Event(Any()))
    private val sendProductInBasketEvent = MutableStateFlow<Event<Any>?>(null)
    private val mSelectedProductIdForBasket = MutableStateFlow<String?>(null)
    /**
     * Holds this product's quantity in the basket. It is reset from each successful basket load
     * and changed directly by sendProductInBasket.
     */
    private val productInBasketCounter = MutableStateFlow(0)

    private val mProductInsertedInBasket = MutableStateFlow<Resource<SuccessResponse>?>(null)
    val productInsertedInBasket: StateFlow<Resource<SuccessResponse>?> =
        mProductInsertedInBasket.asStateFlow()

    private val basketUpdateEvent = MutableStateFlow(Event(Any()))
    fun updateBasket() {
        basketUpdateEvent.value = Event(Any())
    }

    /**
     * Any update event or auth change re-runs this chain. transformLatest cancels an in-flight
     * basket request when a newer trigger arrives. An unauthorized user yields null without any
     * request.
     */
    private val basketRes: StateFlow<Resource<List<BucketItem>>?> = basketUpdateEvent
        .combine(isAuth) { _, isAuth ->
            isAuth
        }
        .transformLatest { value ->
            emitAll(
                if (!value)
                    flowOf(null)
                else
                    basketFull(BasketFullRepository.Params())
            )
        }
        .onEach { res ->
            if (res is Resource.Success) {
                // Example: a basket containing an item with this shopItemId and count 3 sets the
                // counter to 3. A missing item or null data sets it to 0. Loading and Error
                // emissions leave the counter unchanged.
                productInBasketCounter.value =
                    res.data?.firstOrNull { it.shopItemId == mProductId }?.count ?: 0
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )

    private val productRes = updateProductEvent
        .transformLatest {
            // A new updateProduct event cancels the previous load and starts a fresh one.
            emitAll(productDetailsRepository(ProductDetailsRepository.Params(mProductId)))
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null
        )

    /**
     * A change in the counter alone recomputes the state, so the shown quantity updates before the
     * server replies.
     */
    val productState: StateFlow<ProductState> =
        combine(basketRes, productRes, productInBasketCounter) { basket, shop, counter ->
            Triple(basket, shop, counter)
        }
        .map { (basketResource, shopResource, counter) ->
            when (shopResource) {
                null -> {
                    ProductState.Initial
                }

                is Resource.Loading -> {
                    ProductState.Loading
                }

                is Resource.Success -> {
                    when (basketResource) {
                        null -> {
                            // When authorized, a null basket means the basket request has not
                            // emitted yet, so the screen stays in Loading. Unauthorized users
                            // never get a basket, so the product is shown with the current
                            // counter.
                            when (isAuth.value) {
                                true -> ProductState.Loading
                                false -> {
                                    productState(shopResource.data, counter)
                                }
                            }
                        }

                        is Resource.Loading -> {
                            ProductState.Loading
                        }

                        is Resource.Error -> {
                            // A basket failure replaces the whole screen with an error, even
                            // though the product itself loaded.
                            ProductState.Error(
                                basketResource.message ?: "Неизвестная ошибка"
                            )
                        }

                        is Resource.Success -> {
                            productState(shopResource.data, counter)
                        }
                    }
                }

                is Resource.Error -> {
                    ProductState.Error(shopResource.message ?: "Неизвестная ошибка")
                }
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            ProductState.Initial
        )

    /**
     * Carries the product id the user tried to add, so the authorization screen can be opened with
     * it.
     */
    val navigateAuthorization = MutableStateFlow<Event<String>?>(null)

    /**
     * A successful response with null product data is shown as a generic error.
     */
    private fun productState(product: Product? = null, counter: Int) = when {
        product != null -> {
            ProductState.Data(product = ProductDescriptionUi(product, counter))
        }

        else -> {
            ProductState.Error("Неизвестная ошибка")
        }
    }

    fun updateProduct() {
        updateProductEvent.value = Event(Any())
    }

    fun sendProductInBasket(productId: String, isAscending: Boolean) {
        if (!isAuth.value) {
            navigateAuthorization.value = Event(productId)
            return
        }
        sendProductInBasketEvent.value = Event(Any())

        mSelectedProductIdForBasket.value = productId

        val currentCount = productInBasketCounter.value

        // Example: count 0 with a decrement returns without a request. Count 2 with a decrement
        // becomes 1. Any increment adds 1.
        val newCount = if (currentCount == 0 && !isAscending) {
            return
        } else if (currentCount > 0 && !isAscending) {
            currentCount - 1
        } else if (isAscending) {
            currentCount + 1
        } else {
            return
        }
        productInBasketCounter.value = newCount

        // Sends the absolute new count, not a change by one.
        viewModelScope.launch {
            productInBasketRepository(
                ProductInBasketRepository.Params(
                    productId = productId,
                    count = productInBasketCounter.value
                )
            ).collect {
                // Undo the local counter change when the request fails
                if (it is Resource.Error) {
                    // The undo works from the current counter value, not the value before the
                    // click. For example, a failed step from 2 to 3 returns it to 2, but a basket
                    // refresh in between would shift the result.
                    productInBasketCounter.value = if (isAscending) productInBasketCounter.value - 1
                    else productInBasketCounter.value + 1
                }
                // Every emission, including Loading, is published so the UI can follow the
                // request's progress.
                mProductInsertedInBasket.value = it
            }
        }
    }
}
