/*
 * Drives a basket screen by loading the basket list, laying unsent per-item count edits over it,
 * clearing the basket and fetching the cart total, all combined into one BasketState flow. A
 * reload is requested by setting a new Event in updateEvent, which flatMapLatest turns into a new
 * repository request. Local edits live in one mutable map that is re-emitted through
 * localChangesFlow so that combine re-merges them over the server list. Count edits update the map
 * under a mutex before the request is sent, are rolled back on error and refetch the total on
 * success.
 */
package com.ralmevan.app.ui.screens.basket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.responses.BucketItem
import com.ralmevan.app.main.api.responses.CartTotal
import com.ralmevan.app.main.domain.repositories.BasketFullRepository
import com.ralmevan.app.main.domain.repositories.CartTotalRepository
import com.ralmevan.app.main.domain.repositories.ClearBasketRepository
import com.ralmevan.app.main.domain.repositories.ProductInBasketRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import ru.cylatra.rolf.core.mvvm.Event

class BasketViewModel @Inject constructor(
    private val fullBasketRepository: BasketFullRepository,
    private val clearBasketRepository: ClearBasketRepository,
    private val productInBasketRepository: ProductInBasketRepository,
    private val cartTotalRepository: CartTotalRepository,
) : ViewModel() {

    /**
     * Starts with an Event so the basket is requested as soon as basketFullRes is first collected.
     */
    private val updateEvent = MutableStateFlow(Event(Any()))
    private val startClearBasketEvent = MutableStateFlow<Event<Any>?>(null)
    private val basketClearedEvent = MutableStateFlow<Event<Boolean>?>(null)
    private val cartTotal = MutableStateFlow<CartTotal?>(null)


    /**
     * Clearing starts only after clearBasket sets a non-null event; flatMapLatest cancels a clear
     * still in progress when another one is requested.
     */
    private val basketClearingRes = startClearBasketEvent.filterNotNull()
        .flatMapLatest {
            clearBasketRepository(Unit)
        }.onEach {
            if (it is Resource.Success) {
                // A success with null data is treated as not cleared.
                val cleared = it.data ?: false
                basketClearedEvent.value = Event(cleared)
                // The basket and its total are reloaded only when clearing actually succeeded.
                if (cleared) {
                    updateEvent.value = Event(Any())
                    fetchTotal()
                }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)


    private val localChanges = LocalChanges()

    /**
     * The same LocalChanges object is wrapped in a new OnChange and assigned after every edit so
     * that itemsRes re-runs merge.
     */
    private val localChangesFlow = MutableStateFlow(OnChange(localChanges))


    private val basketFullRes = updateEvent.flatMapLatest {
        fullBasketRepository(BasketFullRepository.Params())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Emits nothing until the first basket response arrives, so basketState keeps its initial
     * BasketState until then.
     */
    private val itemsRes = basketFullRes.filterNotNull().combine(localChangesFlow) { res, changes ->
        merge(res, changes)
    }

    /**
     * Guards localChanges.counts across the launched coroutines and is released before each
     * network call so other taps are not held up.
     */
    private val mutex = Mutex()

    val basketState: StateFlow<BasketState> =
        combine(itemsRes, basketClearingRes, basketClearedEvent, cartTotal) { items, clearing, cleared, total ->
            BasketState(basketItemsState(items, total), basketClearingState(clearing, cleared))
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            initialValue = BasketState()
        )


    fun clearBasket() {
        startClearBasketEvent.value = Event(Any())
    }

    /**
     * Drops all local overrides so that the reloaded server counts are shown unchanged.
     */
    fun update() {
        updateEvent.value = Event(Any())
        localChanges.counts.clear()
        localChangesFlow.value = OnChange(localChanges)
        fetchTotal()

    }

    /**
     * Each call launches a new collection; a success replaces the total, and other results keep
     * the last one.
     */
    private fun fetchTotal() {
        viewModelScope.launch {
            cartTotalRepository(Unit).collect {
                if (it is Resource.Success) {
                    cartTotal.value = it.data
                }
            }
        }
    }

    /**
     * A stored override replaces an item's count; for example, a server count of 2 with an
     * override of 3 gives a copy with count 3. A null list becomes empty.
     */
    private fun merge(
        res: Resource<List<BucketItem>>,
        localChanges: OnChange<LocalChanges>
    ): Resource<List<BucketItem>> {
        return res.map {
            it?.map { item ->
                val result = localChanges.value.counts[item.shopItemId]
                if (result != null && item.count != result) item.copy(count = result) else item
            }.orEmpty()
        }
    }

    fun changeItemCount(item: BucketItem, increase: Boolean) {
        viewModelScope.launch {
            mutex.lock()
            // Takes the earlier local override first, then the server count; a null count gives -1
            // and the tap is dropped. For example, count 2 with no override and increase gives 3.
            val startVal = localChanges.counts[item.shopItemId] ?: item.count ?: -1
            if (startVal < 0) {
                mutex.unlock()
                return@launch
            }
            val nextVal = startVal + (if (increase) +1 else -1)
            localChanges.counts[item.shopItemId ?: ""] = nextVal
            localChangesFlow.value = OnChange(localChanges)
            mutex.unlock()
            productInBasketRepository(
                ProductInBasketRepository.Params(
                    productId = item.shopItemId ?: "", count = nextVal
                )
            ).collect { res ->
                // Roll back the local count if the request failed
                if (res is Resource.Error) {
                    mutex.lock()
                    // Undoes only this tap's step rather than restoring startVal, so two increases
                    // from 1 to 3 with one failing settle at 2.
                    localChanges.counts[item.shopItemId ?: ""] =
                        (localChanges.counts[item.shopItemId ?: ""] ?: 0) + (if (increase) -1 else 1)
                    localChangesFlow.value = OnChange(localChanges)
                    mutex.unlock()
                }
                if (res is Resource.Success) {
                    fetchTotal()
                }
            }
        }
    }

    fun removeBucketItem(item: BucketItem) {
        val count = item.count
        // Items with no count or a count below 1 are ignored.
        if (count == null || count < 1) return
        viewModelScope.launch {
            mutex.lock()
            val countBeforeRemoving = item.count
            localChanges.counts[item.shopItemId ?: ""] = 0
            localChangesFlow.value = OnChange(localChanges)
            mutex.unlock()
            productInBasketRepository(
                ProductInBasketRepository.Params(
                    productId = item.shopItemId ?: "", count = 0
                )
            ).collect { res ->
                // Restore the previous count if the request failed
                if (res is Resource.Error) {
                    mutex.lock()
                    // Restores the count captured before the item was set to 0.
                    localChanges.counts[item.shopItemId ?: ""] = countBeforeRemoving
                    localChangesFlow.value = OnChange(localChanges)
                    mutex.unlock()
                }
                if (res is Resource.Success) {
                    fetchTotal()
                }
            }
        }
    }
}
