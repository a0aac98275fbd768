/*
 * Builds the checkout screen from user picks held in MutableStateFlows, each of which drives a
 * derived section flow: cart totals, city and address suggestions, delivery estimates, pickup
 * points and payment types. The section flows are folded one by one into a single OrderingUiState
 * that the screen observes as uiState. The flows depend on each other. Picking an address starts
 * an estimate fetch. Address and estimate together start a pickup-point fetch. The estimate also
 * feeds cart totals and payment types. The init block restores the last address and fills in
 * profile data, and placeOrder reads the current picks and passes the order stream to a collector.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmevan.app.core.dadata.models.DaDataSuggestions
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.responses.CartTotal
import com.ralmevan.app.main.api.responses.Order
import com.ralmevan.app.main.api.responses.PaymentType
import com.ralmevan.app.main.api.responses.Profile
import com.ralmevan.app.main.api.responses.delivery.DeliveryEstimate
import com.ralmevan.app.main.api.responses.delivery.PickupPoint
import com.ralmevan.app.main.domain.repositories.AddOrderRepository
import com.ralmevan.app.main.domain.repositories.CartTotalRepository
import com.ralmevan.app.main.domain.repositories.CheckPromoRepository
import com.ralmevan.app.main.domain.repositories.DadataValuesRepository
import com.ralmevan.app.main.domain.repositories.DeliveryEstimateRepository
import com.ralmevan.app.main.domain.repositories.DeliveryPointsRepository
import com.ralmevan.app.main.domain.repositories.LastAddressRepository
import com.ralmevan.app.main.domain.repositories.ProfileRepository
import com.ralmevan.app.ui.screens.signinsignup.EmailState
import com.ralmevan.app.ui.screens.signinsignup.NameState
import com.ralmevan.app.ui.screens.signinsignup.PhoneState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import ru.cylatra.rolf.core.mvvm.Event

/**
 * A fixed cart-totals sample with four items. Its numbers are literals and come from no
 * repository.
 */
private val TestCartTotalState = OrderingCartTotalState.Data(
    totalCount = 4,
    totalCost = 2943.0,
    discount = 0.0,
    deliveryPrice = 96.0,
    totalDiscountCost = 3100.0,
    bonus = 300.0,
)

/**
 * Ordering: the pieces OrderingViewModel*.kt read the repositories and selections below, so none of
 * them is private.
 */
class OrderingViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
    val dadataValuesRepository: DadataValuesRepository,
    val cartTotalRepository: CartTotalRepository,
    val deliveryEstimate: DeliveryEstimateRepository,
    val deliveryPoints: DeliveryPointsRepository,
    val addOrder: AddOrderRepository,
    val checkPromoRepository: CheckPromoRepository,
    val lastAddressRepository: LastAddressRepository,
) : ViewModel() {

    // The user's picks, where null means nothing is picked. selectedAddress starts the estimate
    // and pickup-point fetches, and selectedEstimate feeds cart totals, pickup points and payment
    // types.
    val selectedCity = MutableStateFlow<DaDataSuggestions?>(null)
    val selectedAddress = MutableStateFlow<DaDataSuggestions?>(null)
    val selectedEstimate = MutableStateFlow<DeliveryEstimate?>(null)
    val selectedPickupPoint = MutableStateFlow<PickupPoint?>(null)
    val selectedPaymentType = MutableStateFlow<PaymentTypeUi?>(null)

    /** An order that still has to be paid on its billing page. */
    val orderNeedPay = MutableStateFlow<Event<Order>?>(null)
    // Like orderNeedPay, it is wrapped in Event and is null until a value is posted.
    val orderingComplete = MutableStateFlow<Event<Order>?>(null)
    // Starts as Initial, and dismissError sets it back to Initial. isOrderReady returns false
    // while it is Loading.
    val orderingState = MutableStateFlow<OrderingState>(OrderingState.Initial)

    // A StateFlow hands its first value to each collector, so this initial Event makes the
    // cart-total fetch run as soon as cartState is collected. The same holds for profileEvent with
    // the profile load in init.
    private val cartTotalEvent = MutableStateFlow(Event(Unit))
    private val profileEvent = MutableStateFlow(Event(Any()))
    // Raw texts typed in the city and address fields. Both start empty.
    private val cityQuery = MutableStateFlow("")
    private val addressQuery = MutableStateFlow("")
    // Starts as a default state. The profile only fills fields that are still empty.
    private val personalData = MutableStateFlow(OrderingPersonalDataState())
    private val checkedState = MutableStateFlow(CheckedState())
    // When this is null, toState takes the discount from the cart's own totals. When it is set,
    // toState computes the discount from this percent.
    private val buyDiscountPercent = MutableStateFlow<Double?>(null)

    // combine reruns buildCartTotalState when the fetch result, the estimate or the percent
    // changes. Choosing another delivery option therefore updates totals without a new cart fetch,
    // because transformLatest reacts only to cartTotalEvent.
    private val cartState = OrderingCartTotalFlow(
        combine(
            cartTotalEvent.transformLatest { fetchCartTotal(this, it) },
            selectedEstimate, buyDiscountPercent, ::buildCartTotalState
        ), this
    )

    // Suggestions are asked for after one second without typing.
    private val cities = OrderingDaDataCityFlow(cityQuery.debounce(1000).transformLatest { fetchDadataValues(this, it) })
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    // Debounced like cities. The Eagerly stateIn collects suggestions from creation onward, even
    // with no subscriber, and starts at null.
    private val addresses = OrderingDaDataAddressFlow(addressQuery.debounce(1000).transformLatest { fetchDadataValuesForCity(this, it) })
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Combines the suggestion lists with the picks, then folds in both raw query texts so each
    // field shows what is typed.
    private val address = combine(cities, addresses, selectedCity, selectedAddress, ::buildAddressState)
        .combine(cityQuery, ::updateCityQuery).combine(addressQuery, ::updateAddressQuery)

    // transformLatest cancels an estimate fetch still running when the address changes. A change
    // of selectedEstimate only maps the last result again, with no refetch.
    private val estimates: Flow<OrderingEstimatesState> = combine(
        selectedAddress.transformLatest { fetchDeliveryEstimate(this, it) }, selectedEstimate
    ) { res, selected ->
        when (res) {
            // A null result maps to Initial, and a Success with an empty list maps to Empty rather
            // than to Data.
            null -> OrderingEstimatesState.Initial
            is Resource.Loading -> OrderingEstimatesState.Loading
            is Resource.Error -> OrderingEstimatesState.Error(res.message ?: "Неизвестная ошибка")
            is Resource.Success -> if (res.data.isEmpty()) OrderingEstimatesState.Empty
            else OrderingEstimatesState.Data(res.data, selected)
        }
    }

    // With no address picked, null is emitted and no fetch runs, which gives Disabled. Otherwise
    // points are fetched for the address and the estimate, and the estimate may still be null.
    private val points: Flow<PickupPointsState> = combine(selectedAddress, selectedEstimate, ::buildPickupPointRes)
        .transformLatest { (address, estimate) ->
            if (address == null) emit(null) else fetchDeliveryPoints(this, address to estimate)
        }
        .combine(selectedPickupPoint) { res, selected ->
            when (res) {
                null -> PickupPointsState.Disabled
                is Resource.Loading -> PickupPointsState.Loading
                is Resource.Error -> PickupPointsState.Error(res.message ?: "Неизвестная ошибка")
                is Resource.Success -> if (res.data.isEmpty()) PickupPointsState.Empty
                else PickupPointsState.Data(res.data, selected)
            }
        }

    // The offered payment types come from a flow keyed on selectedEstimate, so changing delivery
    // can change them.
    private val payment = combine(
        selectedEstimate, OrderingViewModelPaymentTypesFlow(selectedEstimate, this),
        selectedPaymentType, ::buildPaymentState
    )

    // Starts from the cart state, and each combine step replaces one section of the state by copy.
    // WhileSubscribed(5000) keeps the upstream running for 5 s after the last subscriber leaves,
    // and subscribers see OrderingUiState() until the first value arrives.
    val uiState: StateFlow<OrderingUiState> = OrderingUiReadyFlow(
        OrderingUiStateFlow(cartState)
            .combine(personalData, OrderingPersonalStateMerge())
            .combine(address, OrderingAddressStateMerge())
            .combine(estimates, OrderingEstimatesStateMerge())
            .combine(points, OrderingUiState::withPickupPointsState)
            .combine(payment, OrderingUiState::withPaymentState)
            .combine(checkedState, OrderingUiState::withCheckedState)
            .combine(orderingState, OrderingUiState::withOrderingState), this
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), OrderingUiState())

    init {
        viewModelScope.launch {
            // Each value that comes through the filter flow for the last saved address is applied
            // by updateCityAndAddress.
            OrderingViewModelFilterFlow(lastAddressRepository(null)).collect { updateCityAndAddress(it) }
        }
        // Any result whose data is not a Profile is ignored, so loading and error results change
        // nothing.
        viewModelScope.launch {
            profileEvent.transformLatest<Event<Any>, Any?> { emitProfileFlow(this, it) }.collect {
                ((it as? Resource<*>)?.data as? Profile)?.let(::fillPersonalData)
            }
        }
    }

    /** Profile values go only into fields that are still empty, so nothing typed is overwritten. */
    private fun fillPersonalData(profile: Profile) {
        val data = personalData.value
        val name = profile.fullName
        // Keeps digits only, so "+7 (900) 123-45-67" becomes "79001234567". An input with no
        // digits gives an empty string, which is skipped.
        val phone = profile.phoneNumber?.filter { it.isDigit() }
        val email = profile.email
        // A field counts as empty only when its text is "", so text holding only spaces is kept.
        // Name and email must be non-blank to be filled in.
        personalData.value = data.copy(
            name = if (data.name.text.isEmpty() && !name.isNullOrBlank()) NameState().apply { text = name } else data.name,
            phone = if (data.phone.text.isEmpty() && !phone.isNullOrEmpty()) PhoneState().apply { text = phone } else data.phone,
            email = if (data.email.text.isEmpty() && !email.isNullOrBlank()) EmailState().apply { text = email } else data.email,
        )
    }

    // Returns null when either the type or the name is missing.
    fun toPaymentTypeUi(paymentType: PaymentType): PaymentTypeUi? {
        val type = paymentType.type ?: return null
        val name = paymentType.name ?: return null
        return PaymentTypeUi(type, name)
    }

    // Example: totalCost 1000 and totalDiscountCost 900 with no percent give discount 100, and a
    // 10 percent value also gives 100 whatever totalDiscountCost is. If totalDiscountCost is
    // missing it equals totalCost, which gives discount 0. deliveryPrice stays null until an
    // estimate is picked.
    fun toState(cart: Resource<*>, estimate: DeliveryEstimate?, buyDiscountPercent: Double?): OrderingCartTotalState =
        when (cart) {
            is Resource.Loading -> OrderingCartTotalState.Loading
            is Resource.Error -> OrderingCartTotalState.Error(cart.message ?: "Неизвестная ошибка")
            is Resource.Success -> {
                // Throws ClassCastException if Success data is not a CartTotal.
                val total = cart.data as CartTotal
                val totalCost = total.totalCost ?: 0.0
                val totalDiscountCost = total.totalDiscountCost ?: totalCost
                OrderingCartTotalState.Data(
                    totalCount = total.totalCount ?: 0,
                    totalCost = totalCost,
                    deliveryPrice = estimate?.shippingCost?.toDouble(),
                    discount = buyDiscountPercent?.let { totalCost * it / 100 } ?: (totalCost - totalDiscountCost),
                    totalDiscountCost = totalDiscountCost,
                    bonus = total.totalBonusDiscount ?: 0.0,
                )
            }
        }

    // Maps an order result onto the screen's ordering state, using a fixed fallback text when the
    // error has no message.
    fun Resource<Order>.toState(): OrderingState = when (this) {
        is Resource.Loading -> OrderingState.Loading
        is Resource.Success -> OrderingState.Data(data)
        is Resource.Error -> OrderingState.Error(message ?: "Неизвестная ошибка")
    }

    /** True once every value AddOrderRepository.Params needs is there and no order is being sent. */
    fun isOrderReady(state: OrderingUiState): Boolean {
        val personal = state.personalDataState
        val estimate = (state.estimatesState as? OrderingEstimatesState.Data)?.selectedEstimate
        val point = (state.pickupPointState as? PickupPointsState.Data)?.selectedPoint
        // A pickup point is needed only when the estimate's requireDeliveryPointSelect is true.
        // Both null and false skip that check.
        return personal.name.text.isNotBlank() && personal.phone.isValid() && personal.email.isValid() &&
            (state.addressState as? OrderingAddressState.Data)?.selectedAddress != null &&
            estimate != null && state.paymentMethod.selectedPaymentMethod != null &&
            (estimate.requireDeliveryPointSelect != true || point != null) &&
            state.checkedState.isChecked && state.orderingState !is OrderingState.Loading
    }

    /** restoring is true for the last order's address, which keeps the address chosen with it. */
    fun changeCity(city: DaDataSuggestions?, restoring: Boolean) {
        selectedCity.value = city
        // The city field shows the query, so it takes the text of the pick.
        cityQuery.value = city?.let(::cityLabel).orEmpty()
        // Clearing the address also clears the address query and sets pickup points to Disabled. A
        // restored address is kept.
        if (!restoring) changeAddress(null)
    }

    fun changeAddress(address: DaDataSuggestions?) {
        selectedAddress.value = address
        // A null address clears the field text.
        addressQuery.value = address?.let(::addressLabel).orEmpty()
    }

    fun personalDataChange(state: OrderingPersonalDataState) {
        personalData.value = state
    }

    // Only the query changes, and the current pick stays as it is.
    fun changeCityQuery(query: String) {
        cityQuery.value = query
    }

    fun updateAddressDadata(query: String) {
        addressQuery.value = query
    }

    fun checkedStateChange(state: CheckedState) {
        checkedState.value = state
    }

    fun deliveryChangeState(state: OrderingEstimatesState.Data) {
        // The new estimate recomputes cart totals, pickup points and payment types.
        selectedEstimate.value = state.selectedEstimate
    }

    fun updatePickupPointsState(state: PickupPointsState.Data) {
        selectedPickupPoint.value = state.selectedPoint
    }

    fun paymentStateChange(state: OrderingPaymentState) {
        selectedPaymentType.value = state.selectedPaymentMethod
    }

    /** Closes the error dialog. */
    fun dismissError() {
        orderingState.value = OrderingState.Initial
    }

    // Returns silently when no estimate or payment type is picked, and it does not call
    // isOrderReady itself. Address and pickup point may be null, and redeemPoints and promoCode
    // are always sent as null.
    fun placeOrder() {
        val personal = personalData.value
        val estimate = selectedEstimate.value ?: return
        val paymentType = selectedPaymentType.value ?: return
        val params = AddOrderRepository.Params(
            customerFullName = personal.name.text,
            customerPhone = personal.phone.text,
            customerEmail = personal.email.text,
            address = selectedAddress.value,
            billingPaymentType = paymentType.type,
            shippingProviderCode = estimate.shippingProviderCode,
            shippingCost = estimate.shippingCost,
            shippingProviderPoint = selectedPickupPoint.value?.code,
            redeemPoints = null,
            promoCode = null,
        )
        // The collection runs in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            addOrder(params).collect(OrderingViewModelAddOrderCollector(this@OrderingViewModel))
        }
    }
}
