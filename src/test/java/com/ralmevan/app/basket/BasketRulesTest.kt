/*
 * Drives BasketViewModel and OrderingViewModel directly, taken from the running MainActivity, and
 * checks them against the server's cart and request log. Each helper launches an empty collector
 * on the view model's own scope so its state flow stays active. waitFor idles the main looper
 * between checks so that queued work runs. The ordering tests follow the screen's order: personal
 * data, city, address, delivery estimate, payment and policy box, each step waiting for what the
 * previous one loads.
 */
package com.ralmevan.app.basket

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ralmevan.app.AppTest
import com.ralmevan.app.ui.screens.basket.BasketItemsState
import com.ralmevan.app.ui.screens.basket.BasketViewModel
import com.ralmevan.app.ui.screens.basket.ordering.CheckedState
import com.ralmevan.app.ui.screens.basket.ordering.OrderingAddressState
import com.ralmevan.app.ui.screens.basket.ordering.OrderingEstimatesState
import com.ralmevan.app.ui.screens.basket.ordering.OrderingUiState
import com.ralmevan.app.ui.screens.basket.ordering.OrderingViewModel
import com.ralmevan.app.ui.screens.basket.ordering.PickupPointsState
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules under the basket and ordering screens: their view models from the app's DI graph, against the stand-in server. */
class BasketRulesTest : AppTest() {
    /**
     * fillCart and cartCount are keyed by this number, so the carts written here belong to this
     * class's user.
     */
    override val phone = "79990001301"

    /** The view models' flows run on the main looper, which this idles while it waits. */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(15_000) { compose.waitForIdle(); condition() }

    /**
     * Activity-scoped, so repeated calls return the same instance. The collector started on the UI
     * thread keeps basketState collected while the view model lives, so its value updates without
     * a screen.
     */
    private fun basket() = ViewModelProvider(compose.activity)[BasketViewModel::class.java]
        .also { vm -> compose.runOnUiThread { vm.viewModelScope.launch { vm.basketState.collect {} } } }

    /**
     * The key gives each test its own OrderingViewModel in the activity's store. The second
     * ordering view model in the cash test therefore starts fresh instead of reusing the first.
     */
    private fun ordering(key: String) = ViewModelProvider(compose.activity)[key, OrderingViewModel::class.java]
        .also { vm -> compose.runOnUiThread { vm.viewModelScope.launch { vm.uiState.collect {} } } }

    /**
     * These shortcuts yield null until the address or estimate state reaches its Data form, so the
     * waits below can test them against null.
     */
    private val OrderingViewModel.state: OrderingUiState get() = uiState.value
    private val OrderingViewModel.address get() = state.addressState as? OrderingAddressState.Data
    private val OrderingViewModel.estimates get() = state.estimatesState as? OrderingEstimatesState.Data

    /** Name (the profile has none), then city and address picked from the suggestions. */
    private fun fillRecipientAndAddress(vm: OrderingViewModel, city: String, street: String) {
        // Waiting for the e-mail shows the profile has loaded, so the personal data edited next is
        // the loaded one.
        waitFor { vm.state.personalDataState.email.text.isNotEmpty() }
        vm.state.personalDataState.let { it.name.text = "Анна Смирнова"; vm.personalDataChange(it.copy()) }
        // Each suggestion list loads after its query. The first city and the first address are
        // picked, and picking the address leads to the delivery estimate this method waits for at
        // the end.
        vm.changeCityQuery(city)
        waitFor { vm.address?.cities.orEmpty().isNotEmpty() }
        vm.changeCity(vm.address!!.cities.first(), false)
        vm.updateAddressDadata(street)
        waitFor { vm.address?.addresses.orEmpty().isNotEmpty() }
        vm.changeAddress(vm.address!!.addresses.first())
        waitFor { vm.estimates != null }
    }

    private fun choosePayment(vm: OrderingViewModel, name: String) {
        waitFor { vm.state.paymentMethod.paymentMethods.isNotEmpty() }
        // Selects the method by its visible name among the loaded ones. first throws
        // NoSuchElementException if no method has that name.
        vm.paymentStateChange(vm.state.paymentMethod.let { p -> p.copy(selectedPaymentMethod = p.paymentMethods.first { it.name == name }) })
    }

    /** Double − on a count of 1 sends −1, which the server refuses: the count goes back to 0, not −1. A refused removal keeps the count. */
    @Test
    fun refusedCountChangeIsRolledBack() {
        // Requests logged before this mark come from earlier setup, so the PUT below is looked for
        // only among newer ones.
        val mark = server.requests.size
        server.fillCart(phone, "prod-10" to 1, "prod-12" to 2)
        val vm = basket()
        compose.runOnUiThread { vm.update() } // as the screen does on entry
        val count = { id: String -> (vm.basketState.value.itemsState as? BasketItemsState.Data)?.items?.first { it.shopItemId == id }?.count }
        waitFor { count("prod-10") == 1 }
        val kettle = (vm.basketState.value.itemsState as BasketItemsState.Data).items.first { it.shopItemId == "prod-10" }
        // Both decrements use the same kettle item, captured at count 1, in one UI-thread block.
        // The PUT for −1 is the one the server refuses.
        compose.runOnUiThread { vm.changeItemCount(kettle, false); vm.changeItemCount(kettle, false) }
        // The refused request and the rolled-back count must hold in the same check.
        waitFor { "PUT /api/cart/product/prod-10/-1" in server.requests.drop(mark) && count("prod-10") == 0 }
        assertEquals(2, count("prod-12"))
        assertEquals(0, server.cartCount("prod-10", phone))

        // The session is lost on the server: a removal fails and the row keeps its count.
        server.expireAccessTokens()
        // With refresh tokens revoked as well, the app cannot renew its session, so the removal
        // fails on the server.
        server.revokeRefreshTokens()
        // A new mark, so the removal request is looked for only after the token changes.
        val removal = server.requests.size
        val vase = (vm.basketState.value.itemsState as BasketItemsState.Data).items.first { it.shopItemId == "prod-12" }
        compose.runOnUiThread { vm.removeBucketItem(vase) }
        // The PUT for count 0 must appear while the row still shows 2, which matches the server
        // cart checked next.
        waitFor { "PUT /api/cart/product/prod-12/0" in server.requests.drop(removal) && count("prod-12") == 2 }
        assertEquals(2, server.cartCount("prod-12", phone))
    }

    /** The order is ready only with recipient, address, delivery type, pickup point (for pickup), payment type and the policy box. */
    @Test
    fun orderReadiness() {
        server.fillCart(phone, "prod-13" to 2)
        val vm = ordering("card")
        fillRecipientAndAddress(vm, "Новосиб", "Ленина")
        // Pickup is the estimate that requires a delivery point. first throws if the server offers
        // none.
        val pickup = vm.estimates!!.estimates.first { it.requireDeliveryPointSelect == true }
        vm.deliveryChangeState(vm.estimates!!.copy(selectedEstimate = pickup))
        choosePayment(vm, "Картой онлайн")
        // Pickup points are loaded only after the pickup estimate is chosen.
        waitFor { vm.state.pickupPointState is PickupPointsState.Data }
        assertFalse(vm.state.isOrderReady) // neither point nor policy
        val points = vm.state.pickupPointState as PickupPointsState.Data
        // Picks the second point, so the list must hold at least two.
        vm.updatePickupPointsState(points.copy(selectedPoint = points.points[1]))
        waitFor { (vm.state.pickupPointState as PickupPointsState.Data).selectedPoint != null }
        assertFalse(vm.state.isOrderReady) // policy box not ticked
        vm.checkedStateChange(CheckedState(true))
        // Readiness is awaited rather than asserted, because the state updates asynchronously
        // after the box is ticked.
        waitFor { vm.state.isOrderReady }
    }

    /** A cash order completes at once; the next ordering screen starts at that order's address. */
    @Test
    fun cashOrderCompletesAndNextOrderStartsAtItsAddress() {
        server.fillCart(phone, "prod-14" to 1)
        val first = ordering("cash")
        fillRecipientAndAddress(first, "Екатерин", "Ленина")
        // Takes the estimate that needs no delivery point, so no pickup-point step is needed
        // before readiness.
        first.deliveryChangeState(first.estimates!!.copy(selectedEstimate = first.estimates!!.estimates.first { it.requireDeliveryPointSelect == false }))
        choosePayment(first, "Наличными при получении")
        first.checkedStateChange(CheckedState(true))
        waitFor { first.state.isOrderReady }
        first.placeOrder()
        waitFor { first.orderingComplete.value != null }
        // A cash order needs no payment: nothing asks to pay, and the completion, read with
        // peekContent so it stays unconsumed, has no billing URL.
        assertNull(first.orderNeedPay.value)
        assertNull(first.orderingComplete.value!!.peekContent().billingInfoUrl)

        server.fillCart(phone, "prod-14" to 1)
        // A new key makes a fresh view model, whose address can only come from the order just
        // placed, since nothing is picked on it.
        val next = ordering("next")
        waitFor { next.address?.selectedAddress != null }
        assertEquals(first.address!!.selectedAddress, next.address!!.selectedAddress)
        // The restored query is the full suggestion text of the first order's address, not the
        // "Ленина" that was typed.
        assertEquals("г Екатеринбург, пр-кт Ленина, д 24, кв 8", next.address!!.addressQuery)
        waitFor { next.estimates != null } // the restored address is estimated without a new pick
    }
}
