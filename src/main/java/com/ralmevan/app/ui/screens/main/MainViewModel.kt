/*
 * Builds the main screen's state by combining the account, categories, promo slider, loyalty
 * details and home pages into one Resource stream, and turns category taps into navigation events.
 * Pages are collected from init into a mutable state. Categories and slider data restart whenever
 * refresh replaces the update event. Loyalty details are only requested for an authorized account.
 * The combined state stays Loading until categories and slider data have each produced a non-null
 * value.
 */
package com.ralmevan.app.ui.screens.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.responses.Category
import com.ralmevan.app.main.api.responses.LoyaltyProgramDetails
import com.ralmevan.app.main.api.responses.Promo
import com.ralmevan.app.main.api.responses.WebViewPage
import com.ralmevan.app.main.domain.repositories.Account
import com.ralmevan.app.main.domain.repositories.CategoriesRepository
import com.ralmevan.app.main.domain.repositories.GetAuthStateRepository
import com.ralmevan.app.main.domain.repositories.HomeScreenPagesRepository
import com.ralmevan.app.main.domain.repositories.ProfileRepository
import com.ralmevan.app.main.domain.repositories.PromoRepository
import com.ralmevan.app.main.domain.repositories.paging.IsShownAdultDisclaimer
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.cylatra.rolf.core.mvvm.Event

class MainViewModel @Inject constructor(
    promoRepository: PromoRepository,
    categoriesRepository: CategoriesRepository,
    getAuthStateRepository: GetAuthStateRepository,
    profileRepository: ProfileRepository,
    private val isShownAdultDisclaimer: IsShownAdultDisclaimer,
    homePagesRepository: HomeScreenPagesRepository
) : ViewModel() {

    /**
     * Stays null until the pages repository first emits; it is passed through unchanged as
     * bottomScreens.
     */
    private val mScreenPages = MutableStateFlow<List<WebViewPage>?>(null)

    init {
        viewModelScope.launch {
            homePagesRepository.invoke(Unit).collect {
                mScreenPages.value = it.data
            }
        }
    }

    /**
     * Emissions without data are dropped, so downstream keeps the last known account, starting
     * from DemoAccount; upstream collection stops while nothing observes it.
     */
    private val account = flow { emitAll(getAuthStateRepository(Any())) }
        .mapNotNull { it.data }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Account.DemoAccount)

    /**
     * StateFlow skips values equal to the current one, so refresh assigns a new Event to restart
     * the categories and slider requests.
     */
    private val updateEvent = MutableStateFlow(Event(Any()))

    /**
     * flatMapLatest cancels a running profile request when the account changes; a demo account
     * yields null loyalty details.
     */
    private val loyaltyProgram = account.flatMapLatest { account ->
        when (account) {
            is Account.DemoAccount -> flowOf(null)
            is Account.Authorized -> profileRepository.invoke(Any())
        }
    }.map { it?.data?.loyaltyProgramDetails }

    /**
     * Lazily starts collecting on the first subscriber and keeps going for the ViewModel's
     * lifetime; the initial null is filtered out in state.
     */
    private val categories =
        updateEvent.flatMapLatest { categoriesRepository.invoke(Any()) }
            .stateIn(viewModelScope, SharingStarted.Lazily, null)

    private val sliderData =
        updateEvent.flatMapLatest { promoRepository.invoke(Any()) }
            .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Loading on either side wins over an error, so an Error for categories with Loading for the
     * slider gives Loading. A categories error is reported before a slider error. Any other
     * combination returns null, which state drops.
     */
    fun map(
        account: Account,
        categories: Resource<List<Category>>,
        sliderData: Resource<Promo>,
        loyaltyProgramDetails: LoyaltyProgramDetails?,
        bottomScreens: List<WebViewPage>?
    ): Resource<MainScreenViewState>? = if (
        categories is Resource.Loading ||
        sliderData is Resource.Loading
    ) {
        Resource.Loading()
    } else if (categories is Resource.Success && sliderData is Resource.Success) {
        Resource.Success(
            MainScreenViewState(
                account = account,
                sliderData = sliderData.data,
                categories = categories.data
                    ?.filter { category -> category.isParentCategory },
                loyaltyProgramDetails = loyaltyProgramDetails,
                errorMessage = "",
                bottomScreens = bottomScreens
            )
        )
    } else if (categories is Resource.Error) {
        Resource.Error(categories.failure)
    } else if (sliderData is Resource.Error) {
        Resource.Error(sliderData.failure)
    } else {
        null
    }

    /**
     * combine emits only after each of the five flows has emitted once, so account and
     * mScreenPages supply their initial values.
     */
    val state: StateFlow<Resource<MainScreenViewState>> = combine(account, categories.filterNotNull(),
        sliderData.filterNotNull(), loyaltyProgram, mScreenPages) {
            account, categories, sliderData, loyaltyProgram, pages ->
        map(account, categories, sliderData, loyaltyProgram, pages)
    }.filterNotNull().stateIn(viewModelScope, SharingStarted.Lazily, Resource.Loading())

    fun refresh() {
        this.updateEvent.value = Event(Any())
    }

    /**
     * With no replay or buffer, an event emitted while no one collects is dropped.
     */
    private val mCategoryNavigationEvent = MutableSharedFlow<MainScreenNavigationEvent>()
    val categoryNavigationEvent: SharedFlow<MainScreenNavigationEvent> = mCategoryNavigationEvent.asSharedFlow()
    fun requestCategory(category: Category) {
        val id = category.id
        viewModelScope.launch {
            // Adult categories open the catalog directly only once the disclaimer has been shown
            if (category.adult == true) {
                // Non-success results are ignored, and each Success emitted by the repository
                // sends its own event.
                isShownAdultDisclaimer(IsShownAdultDisclaimer.Params(id)).collect { resource ->
                    if (resource is Resource.Success) {
                        // Only a true result opens the catalog; false or null data routes to the
                        // disclaimer.
                        val event = if (resource.data == true) {
                            MainScreenNavigationEvent.Catalog(id)
                        } else {
                            MainScreenNavigationEvent.AdultDisclaimer(id)
                        }
                        mCategoryNavigationEvent.emit(event)
                    }
                }
            } else {
                // A null adult flag is treated as not adult.
                mCategoryNavigationEvent.emit(MainScreenNavigationEvent.Catalog(id))
            }
        }
    }
}
