/*
 * Backs the catalog screen. It keeps two copies of the filter: the applied copy of categories,
 * price and sorting, and a temp copy that the filter sheet edits. The applied copy, with the
 * shared search query, is turned into paged product requests. Both copies combine one categories
 * response with their selection list into a CategoryState and then into a CatalogFilterState. Temp
 * edits reach the product list only after applyTempSettings or applyCategoryWithReset copy them
 * across, and rollbackTempSettings copies the applied state back. Adding to the basket depends on
 * the account state.
 */
package com.ralmevan.app.ui.screens.catalog

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.core.mvvm.BaseViewModel
import com.ralmevan.app.core.network.NetworkStatusTracker
import com.ralmevan.app.main.api.responses.Category
import com.ralmevan.app.main.api.responses.Product
import com.ralmevan.app.main.api.responses.SuccessResponse
import com.ralmevan.app.main.domain.repositories.Account
import com.ralmevan.app.main.domain.repositories.CategoriesRepository
import com.ralmevan.app.main.domain.repositories.GetAuthStateRepository
import com.ralmevan.app.main.domain.repositories.ProductInBasketRepository
import com.ralmevan.app.main.domain.repositories.paging.CatalogRepository
import com.ralmevan.app.main.domain.repositories.paging.IsShownAdultDisclaimer
import com.ralmevan.app.ui.screens.main.MainScreenNavigationEvent
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.cylatra.rolf.core.mvvm.Event

/**
 * savedStateHandle, getAuthStateRepository and networkStatusTracker are used only while the object
 * is being built. None of them is kept as a field.
 */
class CatalogViewModel @Inject constructor(
    internal val catalogRepository: CatalogRepository,
    private val productInBasketRepository: ProductInBasketRepository,
    internal val categoriesRepository: CategoriesRepository,
    internal val isShownAdultDisclaimer: IsShownAdultDisclaimer,
    savedStateHandle: SavedStateHandle,
    getAuthStateRepository: GetAuthStateRepository,
    networkStatusTracker: NetworkStatusTracker,
) : BaseViewModel() {
    /**
     * The applied path through the category tree. Index i holds the category chosen at level i, so
     * [A, B] means root A and then its child B.
     */
    private val selectedCategories = MutableStateFlow<List<Category>>(emptyList())
    /**
     * The draft path that the filter sheet edits. It reaches products only when copied into
     * selectedCategories.
     */
    private val tempSelectedCategories = MutableStateFlow<List<Category>>(emptyList())

    /**
     * The category id taken from the navigation arguments. While it is non-null and the applied
     * selection is empty, a successful category load selects the matching category.
     */
    internal var initialCategoryId: String? = null
    private var tempInitialCategoryId: String? = null
    private var queryArg: String? = null

    /**
     * The 900 ms debounce lets only a status that has held for that long through, so short drops
     * do not flash. Until the first value settles, subscribers see Unavailable.
     */
    val networkStatus: StateFlow<NetworkStatusUi> =
        CatalogNetworkStatusMapFlow(networkStatusTracker.networkStatus)
            .debounce(900L)
            .distinctUntilChanged()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = NetworkStatusUi.Unavailable,
            )

    /**
     * This block must stay above query, the filter states and queryParams. Kotlin runs
     * initializers in textual order, so their starting values read queryArg and initialCategoryId
     * as set here.
     */
    init {
        savedStateHandle.get<String>("categoryId")?.let {
            initialCategoryId = it
            tempInitialCategoryId = it
        }
        savedStateHandle.get<String>("query")?.let {
            queryArg = it
        }
    }

    val navigateDescription = MutableStateFlow<Event<Product>?>(null)
    /**
     * Eagerly starts collecting at once, so sendProductInBasket can read account.value. Until the
     * first emission that value is DemoAccount, so a tap before the auth state arrives gives
     * unauthorizedBuy.
     */
    private val account: StateFlow<Account> = CatalogAccountFlow(flow { emitAccount(getAuthStateRepository) })
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = Account.DemoAccount
        )
    /**
     * Set by sendProductInBasket instead of making a request when the account is DemoAccount.
     */
    val unauthorizedBuy = MutableStateFlow<Event<Unit>?>(null)

    internal val mProductInsertedInBasket = MutableStateFlow<Resource<SuccessResponse>?>(null)
    val productInsertedInBasket = mProductInsertedInBasket.asStateFlow()

    /**
     * isAscending true passes 1 and false passes 0 as the second Params argument. Each call starts
     * its own collection, and every response from each one is written to mProductInsertedInBasket.
     */
    fun sendProductInBasket(productId: String, isAscending: Boolean) {
        when (account.value) {
            is Account.DemoAccount -> {
                unauthorizedBuy.value = Event(Unit)
            }

            is Account.Authorized -> {
                viewModelScope.launch {
                    productInBasketRepository(
                        ProductInBasketRepository.Params(
                            productId,
                            if (isAscending) 1 else 0,
                        )
                    ).collect { response ->
                        mProductInsertedInBasket.value = response
                    }
                }
            }
        }
    }

    /**
     * Set by applyInputPrices when a typed price had to be moved into the allowed range.
     */
    val priceOutOfRangeEvent = MutableStateFlow<Event<Any>?>(null)

    /**
     * The starting Event makes the first load happen once categoryRes is collected. Assigning a
     * new Event starts another request, and flatMapLatest cancels any request still running.
     */
    internal val updateCategoriesEvent = MutableStateFlow(Event(Any()))
    /**
     * Lazily with a null start means no request is made until categoryState or tempCategoryState
     * is collected. Both of them drop the null through filterNotNull, so one response feeds both
     * selections.
     */
    private val categoryRes = updateCategoriesEvent
        .flatMapLatest {
            categoriesRepository(it.getContentIfNotHandled()!!)
        }
        .onEach { res ->
            if (res is Resource.Success && selectedCategories.value.isEmpty() && initialCategoryId != null) {
                // Example: initialCategoryId "7" with a category whose id is "7" in the data sets
                // both lists to [that category]. If no id matches, neither list changes.
                res.data?.firstOrNull { it.id == initialCategoryId }?.let { parentCategory ->
                    tempSelectedCategories.value = listOf(parentCategory)
                    selectedCategories.value = listOf(parentCategory)
                }
            }
        }
        .stateIn(scope = viewModelScope, started = SharingStarted.Lazily, null)
    internal val categoryState =
        combine(categoryRes.filterNotNull(), selectedCategories) { res, selected -> toState(res, selected) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = CategoryState.Initial
            )
    private val tempCategoryState =
        combine(categoryRes.filterNotNull(), tempSelectedCategories) { res, selected -> toState(res, selected) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = CategoryState.Initial
            )

    /**
     * One query feeds both filter states, so updateQuery takes effect without any apply step.
     */
    private val query = MutableStateFlow(queryArg.orEmpty())
    private val priceState = MutableStateFlow(PriceState())
    /**
     * The draft price used after applyCategoryWithReset: the whole 0..100000 range with both
     * bounds filled. resetTempSettings uses PriceState() instead.
     */
    private val notAppliedTempPriceState = PriceState(
        inputMinPrice = 0L,
        inputMaxPrice = 100000L,
        minPrice = 0L,
        maxPrice = 100000L,
        rangePrice = 0L..100000L,
    )
    private val tempPriceState = MutableStateFlow(notAppliedTempPriceState)
    private val sortingState = MutableStateFlow(SortingState())
    /**
     * A null selectedOption means no sorting option is chosen in the draft.
     */
    private val notAppliedTempSortingState = SortingState(selectedOption = null)
    private val tempSortingState = MutableStateFlow(notAppliedTempSortingState)
    /**
     * Only temp states and the query flow in here. distinctUntilChanged drops an edit that yields
     * an equal state, such as choosing the same sorting option again.
     */
    private val filterTempState = query
        .map { query ->
            CatalogFilterState(query = query)
        }
        .combine(tempCategoryState) { state, categoryState ->
            state.copy(categoryState = categoryState)
        }
        .combine(tempPriceState) { state, priceState ->
            state.copy(priceState = priceState)
        }
        .combine(tempSortingState) { state, sortingState ->
            state.copy(sortingState = sortingState)
        }
        .distinctUntilChanged()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            CatalogFilterState(query = queryArg)
        )

    /**
     * Only the query is debounced, so typing loads after a 1 s pause while category, price and
     * sorting changes pass at once. The first query also waits 1 s, and the starting value below
     * stands until then.
     */
    private val filterState = query
        .debounce(1000)
        .map { query ->
            CatalogFilterState(query = query)
        }
        .combine(categoryState) { state, categoryState ->
            state.copy(categoryState = categoryState)
        }
        .combine(priceState) { state, priceState ->
            state.copy(priceState = priceState)
        }
        .combine(sortingState) { state, sortingState ->
            state.copy(sortingState = sortingState)
        }
        .distinctUntilChanged()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            CatalogFilterState(query = queryArg)
        )

    /**
     * Starts from what the first filter state maps to, so the opening load is already filtered
     * and the first mapped value brings no second load.
     */
    private val queryParams = CatalogQueryParamsFlow(filterState, this)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            CatalogQueryParams(filter = queryArg.orEmpty(), categoryId = initialCategoryId, minPrice = 0.0)
        )

    /**
     * flatMapLatest drops the previous paging flow whenever the params change. cachedIn keeps the
     * loaded pages in viewModelScope, so a new collector gets them without reloading.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val products: Flow<PagingData<Product>> = queryParams
        .flatMapLatest { params ->
            catalogRepository(CatalogRepository.Params(params))
        }
        .cachedIn(viewModelScope)

    init {
        // Reloads categories when the network settles back to Available after a failed load.
        launch { networkStatus.collect(NetworkAvailabilityCollector(this@CatalogViewModel)) }
    }

    /**
     * This has no replay, so an event emitted while nothing collects is not kept for later.
     */
    internal val mCategoryNavigationEvent = MutableSharedFlow<MainScreenNavigationEvent>()
    val categoryNavigationEvent: SharedFlow<MainScreenNavigationEvent> = mCategoryNavigationEvent.asSharedFlow()

    //region CATEGORY_NAVIGATION_PART
    fun requestCategoryNavigation(category: Category) {
        // An adult category opens the disclaimer until it has been accepted once.
        category.id?.let { id ->
            viewModelScope.launch { requestCategoryNavigation(category, id) }
        }
    }
    //endregion

    private fun toState(
        res: Resource<out List<Category>>,
        selectedCategories: List<Category>,
    ): CategoryState =
        when (res) {
            is Resource.Error -> CategoryState.Error(res.message ?: "Неизвестная ошибка")
            is Resource.Loading -> CategoryState.Loading

            is Resource.Success -> res.data?.let {
                // An empty list becomes null here, so empty data and null data both end as
                // CategoryState.Empty.
                when (val data = it.ifEmpty { null }) {
                    null -> CategoryState.Empty

                    else -> {
                        getCategoriesOnEachLevel(data, selectedCategories).let {
                            CategoryState.Data(selectedCategories, it)
                        }
                    }

                }
            } ?: run { CategoryState.Empty }
        }

    /**
     * Builds one list per visible level. Example: selected [A, B], where A has children [B, C] and
     * B has none. The result is [roots, [B, C]], which stops at B.
     */
    private fun getCategoriesOnEachLevel(
        allCategories: List<Category>,
        selectedCategories: List<Category>,
    ) =
        mutableListOf<List<Category>>()
            .apply {
                add(allCategories.filter { it.isParentCategory })
                // Entry i of the selection adds the children of that category as level i + 1. This
                // gives at most one more level than there are selected categories.
                for (category in selectedCategories) {
                    val categories = allCategories.filter { it.parentId == category.id }
                    when (categories.isEmpty()) {
                        true -> break
                        false -> add(categories)
                    }
                }
            }

    //region FILTER_PART
    fun getFilterTempState() = filterTempState
    /**
     * A null query is stored as an empty string, which clears the search.
     */
    fun updateQuery(newQuery: String?) {
        query.value = newQuery.orEmpty()
    }

    fun changeInputMinPrice(inputMinPrice: Long) {
        tempPriceState.value = tempPriceState.value.copy(
            inputMinPrice = inputMinPrice
        )
    }

    fun changeInputMaxPrice(inputMaxPrice: Long) {
        tempPriceState.value = tempPriceState.value.copy(
            inputMaxPrice = inputMaxPrice
        )
    }

    /**
     * Example: current range 10..50 and the slider reports first 60, last 50. The min does not
     * equal 10, but the max equals 50, so both become 50. If neither bound matches, the crossed
     * pair is stored as given.
     */
    fun changeSliderPrice(sliderRangePrice: LongRange) {
        var minPrice = sliderRangePrice.first
        var maxPrice = sliderRangePrice.last

        val priceState = tempPriceState.value
        val currentMinPrice = priceState.minPrice
        val currentMaxPrice = priceState.maxPrice

        // The slider thumbs crossed: keep the one that did not move
        when {
            minPrice > maxPrice -> when {
                minPrice == currentMinPrice -> {
                    maxPrice = minPrice
                }

                currentMaxPrice != null && maxPrice == currentMaxPrice -> {
                    minPrice = maxPrice
                }
            }
        }

        // The input fields and the slider bounds are written together, so the typed values follow
        // the slider.
        tempPriceState.value = tempPriceState.value.copy(
            inputMinPrice = minPrice,
            inputMaxPrice = maxPrice,
            minPrice = minPrice,
            maxPrice = maxPrice,
        )
    }

    /**
     * level is the depth being changed and must not be larger than the list size. From [A, B, C],
     * (D, 1) gives [A, D] and (null, 2) gives [A, B]. Choosing the category already at that level
     * returns with no change.
     */
    fun updateCategory(category: Category?, level: Int) {
        tempSelectedCategories.value.also { selectedCategories ->
            val newSelectedCategories = when (category) {
                null -> when (level) {
                    0 -> listOf()
                    else -> selectedCategories.slice(0 until level)
                }

                else -> when (selectedCategories.getOrNull(level)) {
                    category -> return
                    else -> selectedCategories.slice(0 until level) + category
                }
            }
            tempSelectedCategories.value = newSelectedCategories
        }
    }

    /**
     * This applies at once without the sheet. Category goes to both copies. Draft price gets the
     * full range while applied price and sorting go to their defaults.
     */
    fun applyCategoryWithReset(category: Category?, level: Int) {
        updateCategory(category, level)
        // The opening category is no longer the selection, so a reload must not restore it.
        tempInitialCategoryId = null
        initialCategoryId = null
        selectedCategories.value = tempSelectedCategories.value

        tempPriceState.value = notAppliedTempPriceState
        tempSortingState.value = notAppliedTempSortingState

        priceState.value = PriceState()
        sortingState.value = SortingState()
    }

    fun changeSortingOption(option: SortingOption) {
        tempSortingState.value = tempSortingState.value.copy(
            selectedOption = option
        )
    }

    /**
     * startChanged tells which field was typed, and only that side is held to the range. Example
     * with range 0..100000: min -5, max 300 gives 0..300 and raises the event.
     */
    fun applyInputPrices(startChanged: Boolean) {
        var (minPrice, maxPrice) = tempPriceState.value.run {
            Pair(inputMinPrice, inputMaxPrice)
        }
        val minRangePrice = tempPriceState.value.rangePrice.first
        val maxRangePrice = tempPriceState.value.rangePrice.last

        // Writes both input and slider fields, so the text boxes and the slider stay in step.
        fun applyPrices(minPrice: Long, maxPrice: Long, hasViolation: Boolean) {
            if (hasViolation) {
                priceOutOfRangeEvent.value = Event(Any())
            }
            tempPriceState.value = tempPriceState.value.copy(
                inputMinPrice = minPrice,
                inputMaxPrice = maxPrice,
                minPrice = minPrice,
                maxPrice = maxPrice,
            )
        }

        var wasPriceOutOfRange = false

        when {
            startChanged -> {
                if (minPrice < minRangePrice) {
                    minPrice = minRangePrice
                    wasPriceOutOfRange = true
                }
                when {
                    minPrice <= maxPrice -> applyPrices(minPrice, maxPrice, wasPriceOutOfRange)
                    // The min is above the max but still in range, so both bounds become the min.
                    // For example, 500 with max 300 gives 500..500 with no event.
                    minPrice <= maxRangePrice -> applyPrices(minPrice, minPrice, wasPriceOutOfRange)
                    else -> {
                        wasPriceOutOfRange = true
                        // The min is past the top of the range. For example, 200000 gives
                        // 100000..100000 and raises the event.
                        applyPrices(maxRangePrice, maxRangePrice, wasPriceOutOfRange)
                    }
                }
            }

            else -> {
                if (maxPrice > maxRangePrice) {
                    maxPrice = maxRangePrice
                    wasPriceOutOfRange = true
                }
                when {
                    maxPrice >= minPrice -> applyPrices(minPrice, maxPrice, wasPriceOutOfRange)
                    // This mirrors the start case. A max below the min but still in range makes
                    // both bounds equal to the max.
                    maxPrice >= minRangePrice -> applyPrices(maxPrice, maxPrice, wasPriceOutOfRange)
                    else -> {
                        wasPriceOutOfRange = true
                        applyPrices(minRangePrice, minRangePrice, wasPriceOutOfRange)
                    }
                }
            }
        }
    }

    /**
     * Clears only the draft. The applied filter and the products stay as they are until
     * applyTempSettings.
     */
    fun resetTempSettings() {
        tempPriceState.value = PriceState()
        tempInitialCategoryId = null
        tempSelectedCategories.value = listOf()
        tempSortingState.value = SortingState()
    }

    /**
     * Copies every draft value into the applied state. The changed price, sorting or categories
     * then pass through filterState and start a new product load.
     */
    fun applyTempSettings() {
        initialCategoryId = tempInitialCategoryId
        selectedCategories.value = tempSelectedCategories.value
        priceState.value = tempPriceState.value
        sortingState.value = tempSortingState.value
    }

    /**
     * Discards the draft by copying the applied state back. A null applied maxPrice is filled from
     * rangePrice, so 0..100000 gives a draft max of 100000.
     */
    fun rollbackTempSettings() {
        tempInitialCategoryId = initialCategoryId
        tempSelectedCategories.value = selectedCategories.value
        tempPriceState.value = priceState.value.copy(
            maxPrice = priceState.value.maxPrice ?: priceState.value.rangePrice.last
        )
        tempSortingState.value = sortingState.value
    }
    //endregion
}
