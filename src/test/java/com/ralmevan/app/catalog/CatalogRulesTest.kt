/*
 * Creates CatalogViewModel and ProductDescriptionViewModel from the activity's own factory, with
 * the arguments a screen would pass. It checks what their state flows hold and which queries reach
 * the server. Each view model gets a fresh ViewModelStore, so none is shared with the running
 * screens. keep subscribes to flows on the view model's scope, and a do-nothing paging presenter
 * makes product pages load. mark records the request log's size, so waitForQuery looks only at
 * queries sent after the last action.
 */
package com.ralmevan.app.catalog

import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.ralmevan.app.AppTest
import com.ralmevan.app.basket.fillCart
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.ralmevan.app.main.api.responses.Product
import com.ralmevan.app.ui.screens.catalog.CatalogViewModel
import com.ralmevan.app.ui.screens.catalog.CategoryState
import com.ralmevan.app.ui.screens.catalog.SortingOption
import com.ralmevan.app.ui.screens.catalog.description.ProductDescriptionViewModel
import com.ralmevan.app.ui.screens.catalog.description.ProductDescriptionViewModel.ProductState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import ru.cylatra.rolf.core.mvvm.Event

/** The rules under the catalog screens: view models from the app's own DI graph against the stand-in server. */
class CatalogRulesTest : AppTest() {

    /**
     * Puts args into a bundle under DEFAULT_ARGS_KEY, where the default factory takes screen
     * arguments from. The new ViewModelStore on each call means each call builds a new instance.
     */
    private inline fun <reified VM : ViewModel> viewModel(vararg args: Pair<String, Any?>): VM {
        val activity = compose.activity
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras).apply { set(DEFAULT_ARGS_KEY, bundleOf(*args)) }
        return ViewModelProvider.create(ViewModelStore(), activity.defaultViewModelProviderFactory, extras)[VM::class]
    }

    /**
     * One empty collector per flow keeps it subscribed for the view model's lifetime, so its value
     * keeps updating.
     */
    private fun ViewModel.keep(vararg flows: Flow<*>) = flows.forEach { f -> viewModelScope.launch { f.collect {} } }

    private fun waitFor(what: () -> Boolean) = compose.waitUntil(10_000) { compose.waitForIdle(); what() }

    /**
     * The request log's size at the last action. It is reset before each action whose query is
     * awaited.
     */
    private var mark = 0

    /** Waits for a catalog query sent since [mark] that meets [expected] (a dropped load's query may reach the server later). */
    private fun waitForQuery(expected: (String) -> Boolean) =
        waitFor { server.requests.drop(mark).any { it.startsWith("GET /api/catalog?") && expected(it) } }

    /** The sheet edits a copy: close rolls it back, apply sends it, back steps up a level, reset clears all. */
    @Test
    fun filterApplyRollbackLevelUpReset() {
        mark = server.requests.size
        val vm = viewModel<CatalogViewModel>("categoryId" to "cat-watches")
        val temp = vm.getFilterTempState()
        vm.keep(temp)
        // A presenter, as the grid's, makes the pages load.
        val presenter = object : PagingDataPresenter<Product>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<Product>) = Unit
        }
        // collectLatest drops the previous PagingData when a new one arrives after a settings
        // change.
        vm.viewModelScope.launch { vm.products.collectLatest { presenter.collectFrom(it) } }
        fun data() = temp.value.categoryState as? CategoryState.Data
        waitFor { data()?.selectedCategories?.map { it.id } == listOf("cat-watches") }
        waitForQuery { "CategoryId=cat-watches" in it }
        // Level 1 holds the sub-categories of cat-watches; edit selects the wrist one.
        val wrist = data()!!.categoriesOnLevels[1].first { it.id == "cat-wrist" }
        fun edit() {
            vm.updateCategory(wrist, 1)
            vm.changeSortingOption(SortingOption.PriceDesc)
            vm.changeInputMaxPrice(5000)
            vm.applyInputPrices(false)
        }

        edit()
        // Rollback restores the applied settings: only cat-watches is selected, there is no sort,
        // and the maximum is back to 100000.
        vm.rollbackTempSettings()
        waitFor { data()?.selectedCategories?.map { it.id } == listOf("cat-watches") }
        assertNull(temp.value.sortingState.selectedOption)
        assertEquals(100000L, temp.value.priceState.maxPrice)

        edit()
        // The mark is taken after the edit, so only the query sent by apply counts.
        mark = server.requests.size
        vm.applyTempSettings()
        // The category, the maximum price and the sort, sent as Sorting=Price DESC, must all reach
        // the same query.
        waitForQuery { "CategoryId=cat-wrist" in it && "MaxPrice=5000" in it && "Sorting=Price DESC" in it }

        mark = server.requests.size
        // Clearing level 1 leaves cat-watches, and as the check shows it also drops the sort and
        // the price.
        vm.applyCategoryWithReset(null, 1)
        waitForQuery { "CategoryId=cat-watches" in it && "Sorting" !in it && "MaxPrice" !in it }

        mark = server.requests.size
        // Reset changes only the temporary copy. The apply that follows sends a query with no
        // category and no price.
        vm.resetTempSettings()
        vm.applyTempSettings()
        waitForQuery { "CategoryId" !in it && "MaxPrice" !in it }
    }

    /** Clearing the opening category at level 0 holds when the categories load again, as they do when the network returns. */
    @Test
    fun clearedCategoryStaysClearedOnReload() {
        val vm = viewModel<CatalogViewModel>("categoryId" to "cat-watches")
        val temp = vm.getFilterTempState()
        vm.keep(temp)
        fun selected() = (temp.value.categoryState as? CategoryState.Data)?.selectedCategories?.map { it.id }
        waitFor { selected() == listOf("cat-watches") }
        // null at level 0 clears even the opening category.
        vm.applyCategoryWithReset(null, 0)
        waitFor { selected() == emptyList<String>() }
        mark = server.requests.size
        // A new event value makes the view model load the categories again.
        vm.updateCategoriesEvent.value = Event(Any())
        waitFor { "GET /api/catalog/categories" in server.requests.drop(mark) }
        // Sampled every 100 ms for about two seconds after the reload, the selection must never
        // return to cat-watches, and at the end it must still be empty.
        repeat(20) {
            Thread.sleep(100)
            compose.waitForIdle()
            assertNotEquals(listOf("cat-watches"), selected())
        }
        assertEquals(emptyList<String>(), selected())
    }

    /** A typed price is held to 0..100 000; only a value outside it raises the out-of-range event. */
    @Test
    fun typedPricesHeldToRange() {
        val vm = viewModel<CatalogViewModel>()
        val temp = vm.getFilterTempState()
        vm.keep(temp)
        fun range() = temp.value.priceState.let { it.minPrice to it.maxPrice }
        waitFor { temp.value.categoryState is CategoryState.Data }

        // Minimum 120000 is above the top of the range. It ends at 100000, the maximum ends at the
        // same value, and the out-of-range event is raised.
        vm.changeInputMinPrice(120000)
        vm.changeInputMaxPrice(50000)
        vm.applyInputPrices(true)
        waitFor { range() == 100000L to 100000L }
        assertNotNull(vm.priceOutOfRangeEvent.value?.getContentIfNotHandled())

        // Both values are in range: minimum 2000, then maximum 1000, leaves the pair at 1000 to
        // 1000. The check at the end sees no new event, because the earlier one was already
        // consumed.
        vm.changeInputMinPrice(2000)
        vm.applyInputPrices(true)
        vm.changeInputMaxPrice(1000)
        vm.applyInputPrices(false)
        waitFor { range() == 1000L to 1000L }
        assertNull(vm.priceOutOfRangeEvent.value?.getContentIfNotHandled())
    }

    /** A guest's basket tap asks for sign-in; a signed-in user's failed step is rolled back on the page. */
    @Test
    fun basketGuestAndRollback() {
        val catalog = viewModel<CatalogViewModel>()
        val sent = server.requests.size
        // As a guest, the view model raises unauthorizedBuy and sends no PUT.
        catalog.sendProductInBasket("prod-05", true)
        assertNotNull(catalog.unauthorizedBuy.value?.getContentIfNotHandled())
        assertFalse(server.requests.drop(sent).any { it.startsWith("PUT") })

        val phone = "+7 900 300-00-02"
        // With no pairs, fillCart sends only the DELETE.
        server.fillCart(phone) // each run starts from an empty cart
        // From here on, the cart on the server changes for this phone, so the view models act as
        // this user.
        saveTokens(server.signIn(phone))
        val page = viewModel<ProductDescriptionViewModel>("productId" to "prod-05")
        page.keep(page.productState)
        fun count() = (page.productState.value as? ProductState.Data)?.product?.count
        // A count of 0 shows the product has loaded against the emptied cart.
        waitFor { count() == 0 }
        page.sendProductInBasket("prod-05", true)
        // The server cart and the page's insert result must both show the step up.
        waitFor { server.cartCount("prod-05", phone) == 1 && page.productInsertedInBasket.value?.data != null }

        // The session is lost on the server: the step down fails and the page keeps the count the cart still has.
        server.expireAccessTokens()
        server.revokeRefreshTokens()
        page.sendProductInBasket("prod-05", false)
        // A message instead of data marks the failed step.
        waitFor { page.productInsertedInBasket.value?.message != null }
        waitFor { count() == 1 }
        assertEquals(1, server.cartCount("prod-05", phone))
    }
}
