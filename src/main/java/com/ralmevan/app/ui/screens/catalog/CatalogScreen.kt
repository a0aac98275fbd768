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
    val priceOutOfRangeState = viewModel.priceOutOfRangeEvent.collectAsState()
    val filterTempState = viewModel.filterTempState.collectAsState()
    val productInsertedInBasketState = viewModel.productInsertedInBasket.collectAsState()
    val unauthorizedBuyState = viewModel.unauthorizedBuy.collectAsState()
    val navigateDescriptionState = viewModel.navigateDescription.collectAsState()
    val networkStatusState = viewModel.networkStatus.collectAsState()
    // getContentIfNotHandled returns the content only on its first read. Later recompositions get
    // null and skip the effect, so one event starts navigation at most once.
    unauthorizedBuyState.value?.getContentIfNotHandled()?.let {
        LaunchedEffect(Unit) {
            navigateAuthentication()
        }

    }

    // The first read marks the event handled, so the effect reads it again with peekContent, which
    // returns the content without consuming it.
    navigateDescriptionState.value?.getContentIfNotHandled()?.let { product ->
        LaunchedEffect(Unit) {
            navigateDescriptionState.value?.peekContent()?.let {
                navigateDescription(it)
            }
        }
    }

    // Collection starts with null, so no effect runs until the flow emits. The effect is keyed on
    // Unit and starts once when this branch enters composition.
    viewModel.categoryNavigationEvent.collectAsState(initial = null).value?.let { navigationEvent ->
        LaunchedEffect(Unit) {
            navigateCategory(navigationEvent)
        }
    }


    // productInsertedInBasket is passed as the State object, not its value, so the read happens
    // inside CatalogScreen.
    CatalogScreen(
        items = viewModel.products,
        networkStatus = networkStatusState.value,
        productInsertedInBasket = productInsertedInBasketState,
        onSearch = { query ->
            viewModel.updateQuery(query)
        },
        onSendProductInBasket = { productID, inBasket ->
            viewModel.sendProductInBasket(productID, inBasket)
        },
        onBasketClick = navigateMain,
        onProductClick = navigateDescription,
        onCategoryClick = {
            viewModel.requestCategoryNavigation(it)
        },
        filterTempState = filterTempState.value,
        priceOutOfRangeEvent = priceOutOfRangeState.value,
        onUpdateCategory = { category, level ->
            viewModel.updateCategory(category, level)
        },
        onApplyCategoryWithReset = { category, level ->
            viewModel.applyCategoryWithReset(category, level)
        },
        onChangeMinPrice = { price ->
            viewModel.changeInputMinPrice(price)
        },
        onChangeMaxPrice = { price ->
            viewModel.changeInputMaxPrice(price)
        },
        onApplyInputPrices = { shouldSwapWhenInvalid ->
            viewModel.applyInputPrices(shouldSwapWhenInvalid)
        },
        onChangeSliderPrice = { range ->
            viewModel.changeSliderPrice(range)
        },
        onChangeSortingOption = { option ->
            viewModel.changeSortingOption(option)
        },
        onResetTempSettings = { viewModel.resetTempSettings() },
        onRollbackTempSettings = { viewModel.rollbackTempSettings() },
        onApplyTempSettings = { viewModel.applyTempSettings() }
    )
}
