/*
 * Binds the catalog screen to CatalogViewModel: the view model's flows become Compose state, event
 * values become navigation calls inside LaunchedEffect, and user actions from CatalogScreen go
 * back to view-model methods. Data leaves the view model as state and returns as callbacks. Only
 * navigateMain and navigateDescription reach CatalogScreen directly, without passing through the
 * view model.
 */
package com.ralmevan.app.ui.screens.catalog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.ralmevan.app.main.api.responses.Product
import com.ralmevan.app.ui.screens.main.MainScreenNavigationEvent

// Collects the view model's state, starts its one-shot navigation effects and wires the
// screen's callbacks to the view model before calling CatalogScreen.
@Composable
fun CatalogRoute(
    navigateMain: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CatalogViewModel = hiltViewModel(),
    navigateDescription: (Product) -> Unit = {},
    navigateAuthentication: () -> Unit,
    navigateCategory: (MainScreenNavigationEvent) -> Unit,
) {
    // Each collectAsState read here subscribes this composable, so any new value from these flows
    // recomposes the route and CatalogScreen.
    val priceOutOfRangeState = viewModel.priceOutOfRangeEvent.collectAsState()
    val filterTempState = viewModel.getFilterTempState().collectAsState()
    val productInsertedInBasketState = viewModel.productInsertedInBasket.collectAsState()
    val unauthorizedBuyState = viewModel.unauthorizedBuy.collectAsState()
    val navigateDescriptionState = viewModel.navigateDescription.collectAsState()
    val networkStatusState = viewModel.networkStatus.collectAsState()
    // The block runs only when getContentIfNotHandled gives a non-null value. LaunchedEffect keyed
    // on Unit starts once while this branch stays in composition, so navigation is not repeated on
    // every recomposition.
    unauthorizedBuyState.value?.getContentIfNotHandled()?.let {
        LaunchedEffect(Unit) {
            navigateAuthentication()
        }

    }

    navigateDescriptionState.value?.getContentIfNotHandled()?.let { product ->
        LaunchedEffect(Unit) {
            // The effect reads the value again through peekContent instead of the captured
            // product, and navigates only if that read is non-null.
            navigateDescriptionState.value?.peekContent()?.let {
                navigateDescription(it)
            }
        }
    }

    // This flow is collected with initial = null and has no handled check. The effect fires
    // whenever a non-null value enters composition, once per entry because of the Unit key.
    viewModel.categoryNavigationEvent.collectAsState(initial = null).value?.let { navigationEvent ->
        LaunchedEffect(Unit) {
            navigateCategory(navigationEvent)
        }
    }


    // Category taps go to requestCategoryNavigation rather than straight to navigateCategory. In
    // this route, navigateCategory is called only from categoryNavigationEvent above. Filter
    // controls are fed from the temp filter state, which onReset, onClose and onApply act on.
    CatalogScreen(
        products = viewModel.products,
        networkStatus = networkStatusState.value,
        productInsertedInBasketState = productInsertedInBasketState,
        updateQuery = { query ->
            viewModel.updateQuery(query)
        },
        sendInBasket = { productID, inBasket ->
            viewModel.sendProductInBasket(productID, inBasket)
        },
        navigateMain = navigateMain,
        navigateDescription = navigateDescription,
        navigateCategory = {
            viewModel.requestCategoryNavigation(it)
        },
        filterState = filterTempState.value,
        priceOutOfRangeEvent = priceOutOfRangeState.value,
        updateCategory = { category, level ->
            viewModel.updateCategory(category, level)
        },
        applyCategoryOnSubcategoryTransition = { category, level ->
            viewModel.applyCategoryWithReset(category, level)
        },
        changeInputMinPrice = { price ->
            viewModel.changeInputMinPrice(price)
        },
        changeInputMaxPrice = { price ->
            viewModel.changeInputMaxPrice(price)
        },
        applyInputPrice = { shouldSwapWhenInvalid ->
            viewModel.applyInputPrices(shouldSwapWhenInvalid)
        },
        changeSliderPrice = { range ->
            viewModel.changeSliderPrice(range)
        },
        changeSortingOption = { option ->
            viewModel.changeSortingOption(option)
        },
        onReset = { viewModel.resetTempSettings() },
        onClose = { viewModel.rollbackTempSettings() },
        onApply = { viewModel.applyTempSettings() }
    )
}
