/*
 * Builds the catalog screen. It has a top bar, a query field and a two-column paged grid holding a
 * category row, the products and a load footer. Tapping the filter icon swaps all of that for the
 * filter panel. Paging data is collected once, and its refresh states feed a three-entry window
 * that decides whether the list is shown. Back either steps up one selected category level or
 * calls navigateMain. Applying the filter hides the panel, scrolls the grid to the top and then
 * calls onApply. The basket request state shows a message or a spinner.
 */
package com.ralmevan.app.ui.screens.catalog

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.ralmevan.app.R
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.core.ext.rememberLazyGridState
import com.ralmevan.app.main.SquidTopBar
import com.ralmevan.app.main.api.responses.Category
import com.ralmevan.app.main.api.responses.Product
import com.ralmevan.app.main.api.responses.SuccessResponse
import com.ralmevan.app.ui.components.HandleAppendLoading
import com.ralmevan.app.ui.components.ShowSystemMessage
import com.ralmevan.app.ui.components.SpinnerLoading
import com.ralmevan.app.ui.components.isInvisibleList
import com.ralmevan.app.ui.screens.catalog.filter.CatalogFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.cylatra.rolf.core.mvvm.Event

/**
 * Filter and category data come from the caller. This composable keeps only panel visibility,
 * scroll position, the load-state window and its own flags, and any omitted callback with a
 * default does nothing.
 */
@Composable
fun CatalogScreen(
    products: Flow<PagingData<Product>>,
    networkStatus: NetworkStatusUi,
    productInsertedInBasketState: State<Resource<SuccessResponse>?>,
    updateQuery: (String) -> Unit,
    sendInBasket: (String, Boolean) -> Unit,
    navigateMain: () -> Unit = {},
    navigateDescription: (Product) -> Unit,
    navigateCategory: (Category) -> Unit,
    filterState: CatalogFilterState,
    priceOutOfRangeEvent: Event<out Any>? = null,
    updateCategory: (Category, Int) -> Unit = { _, _ -> },
    applyCategoryOnSubcategoryTransition: (Category?, Int) -> Unit = { _, _ -> },
    changeInputMinPrice: (Long) -> Unit = {},
    changeInputMaxPrice: (Long) -> Unit = {},
    applyInputPrice: (Boolean) -> Unit = {},
    changeSliderPrice: (LongRange) -> Unit = {},
    changeSortingOption: (SortingOption) -> Unit = {},
    onReset: () -> Unit = {},
    onClose: () -> Unit = {},
    onApply: () -> Unit = {},
) {
    // Plain remember, so the panel returns to closed whenever this composable is recreated from
    // scratch.
    val filterVisible = remember {
        mutableStateOf(false)
    }

    // One collection feeds the grid, the load-state window and the footer, so they all see the
    // same loaded pages.
    val lazyProducts = products.collectAsLazyPagingItems()
    // Created at screen level, so the scroll position survives while the filter hides the grid.
    val lazyGridState = lazyProducts.rememberLazyGridState()
    val isNetworkStatusErrorDialog = remember { mutableStateOf(false) }
    // This scope is cancelled when the screen leaves composition, which also stops any scroll it
    // started.
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current

    // With nested categories selected, back steps up one category level instead of leaving the screen
    val backOnClick = if (filterState.categoryState is CategoryState.Data && filterState.categoryState.selectedCategories.size > 1) {
        {
            coroutineScope.launch {
                // Scrolling back to the top runs in the screen's coroutine scope, so the back
                // callback returns at once.
                onBackScrollGridToTop(lazyGridState)
            }
            // Passes the depth minus one. With three selected categories, this passes 2.
            applyCategoryOnSubcategoryTransition(null, filterState.categoryState.selectedCategories.size - 1)
            // Focus is cleared so the query field does not stay focused across the level change.
            focusManager.clearFocus()
        }
    } else {
        // With one or no selected category, or with a category state other than Data, back leaves
        // through navigateMain.
        navigateMain
    }
    // System back and the top bar's back arrow share one callback, so both step up a level the
    // same way.
    BackHandler(onBack = backOnClick)
    // The Box lets the filter panel take the same full-size area as the column.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Held outside the lazy item, so the flag outlives that item leaving composition.
            val showNetworkError = remember { mutableStateOf(false) }
            // Sliding window of the last three refresh states
            val loadStates = remember {
                // Starting with two nulls fills the window to three entries before any refresh
                // change has been seen.
                mutableStateOf(listOf<LoadState?>(null, null, lazyProducts.loadState.refresh))
            }
            // Shift the window only when the refresh state actually changes, so recompositions
            // with the same state leave it untouched.
            if (loadStates.value.last() != lazyProducts.loadState.refresh) {
                // Dropping the oldest entry keeps the window at exactly three entries.
                loadStates.value = loadStates.value.drop(1) + lazyProducts.loadState.refresh
            }

            // Visibility is judged from the whole window, not only the current refresh state.
            val isVisibleProducts = !isInvisibleList(loadStates.value)
            // While the filter is open, the top bar, query field and grid are not composed at all,
            // and the filter takes their place.
            if (!filterVisible.value) {
                SquidTopBar(
                    title = if (filterState.categoryState is CategoryState.Data) {
                        // Titles the screen with the deepest selected category, or with the
                        // catalog title when none is selected.
                        filterState.categoryState.selectedCategories.lastOrNull()?.name
                            ?: stringResource(id = R.string.title_catalog)
                    } else {
                        // Any category state other than Data uses the catalog title.
                        stringResource(id = R.string.title_catalog)
                    },
                    iconNavigationVisibility = true,
                    actions = {
                        AnimatedVisibility(
                            visible = isVisibleProducts,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            // Tapping the funnel only opens the panel; the filter values
                            // themselves stay in the caller's filterState.
                            CatalogTopBarActions { filterVisible.value = true }
                        }
                    },
                    onBackClick = backOnClick,
                )
                // Input is disabled while the product list is hidden.
                QueryField(
                    isVisible = isVisibleProducts,
                    query = filterState.query,
                    updateQuery = remember(updateQuery) { QueryLengthLimiter(updateQuery) },
                    onDone = { focusManager.clearFocus() },
                )
                // Two fixed columns. The vertical content padding adds 10dp before the first row
                // and after the last one.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 8.dp),
                    state = lazyGridState,
                    contentPadding = PaddingValues(vertical = 10.dp),
                ) {
                    // The subcategory row is the first full-width grid item, so it scrolls
                    // together with the products.
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        // The Column receiver selects the ColumnScope overload, whose default
                        // enter and exit also expand and shrink vertically.
                        this@Column.AnimatedVisibility(visible = isVisibleProducts) {
                            CategoriesBlock(
                                filterState = filterState,
                                navigateCategory = navigateCategory,
                            )
                        }
                    }
                    // itemCount counts placeholders too, so the products show as soon as paging
                    // reports any items, loaded or not.
                    if (isVisibleProducts && lazyProducts.itemCount != 0) {
                        // Reading an index also tells paging which items are in view. Null
                        // placeholders draw nothing.
                        items(count = lazyProducts.itemCount) { index ->
                            lazyProducts[index]?.let { product ->
                                CatalogItem(
                                    product = product,
                                    sendInBasket = sendInBasket,
                                    navigateDescription = navigateDescription,
                                )
                            }
                        }
                        // A full-width footer after the products shows the state of the next page
                        // load.
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            // retry asks paging to repeat its last failed load.
                            HandleAppendLoading(
                                appendLoadState = lazyProducts.loadState.append,
                                networkStatus = networkStatus,
                                invalidate = { lazyProducts.retry() },
                            )
                        }
                    } else {
                        // Shown when the list is hidden or the loaded list is empty.
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            // The flag object is passed in from the column, so its value is kept
                            // when this item is disposed and composed again.
                            CatalogScreenItemContent(lazyProducts, networkStatus, filterState, showNetworkError)
                        }
                    }
                }
            }
        }

        if (filterVisible.value) {
            // Keyed on onClose, so a new close callback from the caller is used rather than a
            // stale one.
            val closeFilter = remember(filterVisible, onClose) {
                {
                    // The panel flag is cleared first, and then the caller's onClose runs within
                    // the same call.
                    filterVisible.value = false
                    onClose()
                }
            }
            // The panel comes after the column in the Box, so it draws over the column, which is
            // empty while the panel is open.
            CatalogFilter(
                state = filterState,
                outOfRangeEvent = priceOutOfRangeEvent,
                updateCategory = updateCategory,
                changeInputMinPrice = changeInputMinPrice,
                changeInputMaxPrice = changeInputMaxPrice,
                applyInputPrice = applyInputPrice,
                changeSliderPrice = changeSliderPrice,
                changeSortingOption = changeSortingOption,
                onReset = onReset,
                onClose = closeFilter,
                onApply = {
                    filterVisible.value = false
                    coroutineScope.launch {
                        // The grid returns to the top after applying, because the result list is
                        // replaced.
                        scrollGridToTop(lazyGridState)
                    }
                    onApply()
                },
            )
        }
    }
    // This is evaluated on every recomposition, so each state is handled again as long as it is
    // current.
    when (val status = productInsertedInBasketState.value) {
        is Resource.Success -> {
            // A successful basket request only sets the local flag; this branch draws nothing.
            isNetworkStatusErrorDialog.value = true
        }

        is Resource.Error -> ShowSystemMessage(status.message ?: "Что-то пошло не так")
        is Resource.Loading -> SpinnerLoading()
        else -> {}
    }
}
