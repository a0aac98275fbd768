/*
 * Composable blocks of the ordering form: price summary, personal data, delivery address with
 * suggestion menus, delivery estimates, pickup points, payment method, policy consent and the
 * final button. The blocks hold no form data of their own. Each draws from a state object it is
 * given and reports an edit through a callback, usually as a copy of that state with one field
 * replaced, so the caller must store the copy and pass it back before anything visibly changes.
 * Sealed states with Initial, Loading, Empty, Error and Data cases choose between drawing nothing,
 * a loading indicator, a message or the content. Suggestion menus show text labels, and a pick is
 * mapped back to its suggestion with the same cityLabel or addressLabel function that built the
 * list.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.ralmevan.app.ui.screens.signinsignup.EmailState
import com.ralmevan.app.ui.screens.signinsignup.TextFieldError
import com.ralmevan.app.ui.screens.signinsignup.TextFieldState
import com.ralmevan.app.R
import com.ralmevan.app.core.dadata.models.DaDataSuggestions
import com.ralmevan.app.core.ext.priceFormat
import com.ralmevan.app.main.api.responses.delivery.PickupPoint
import com.ralmevan.app.ui.components.AppendLoading
import com.ralmevan.app.ui.components.CustomDebouncedDropDownMenu
import com.ralmevan.app.ui.components.CustomDropdownMenu
import com.ralmevan.app.ui.components.CustomTextButton
import com.ralmevan.app.ui.screens.signinsignup.Name
import com.ralmevan.app.ui.screens.signinsignup.Phone
import com.ralmevan.app.ui.screens.webview.WebviewContent
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles

/** The text a city suggestion shows in the city field and its list. */
internal fun cityLabel(suggestion: DaDataSuggestions): String = suggestion.data?.city ?: suggestion.value.orEmpty()

/** The text an address suggestion shows in the address field and its list. */
internal fun addressLabel(suggestion: DaDataSuggestions): String = suggestion.value ?: suggestion.unrestricted_value

/**
 * Section heading used by the personal data, address and delivery blocks; its top padding sets
 * each block apart from the one above.
 */
@Composable
private fun BlockTitle(@StringRes title: Int) {
    Text(
        stringResource(title),
        modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
        style = CustomTextStyles.textDarkRalmevanW600.copy(fontSize = 20.sp)
    )
}

/**
 * One summary line, with the label on the left and the price on the right. Both texts use the
 * given style, so a red row is red on both sides, and the price goes through priceFormat and then
 * the basket_price string.
 */
@Composable
private fun PriceRow(label: String, price: Double, style: TextStyle = CustomTextStyles.textDarkRalmevanW500) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, style = style)
        Text(stringResource(R.string.basket_price, price.priceFormat()), style = style)
    }
}

/**
 * The basket's sums plus the delivery; the amount to pay is the discounted cost less the bonuses,
 * with the delivery added.
 */
@Composable
fun PriceBlock(state: OrderingCartTotalState) {
    // Initial draws nothing, Loading shows AppendLoading and Error shows its message in red; only
    // Data draws the rows.
    when (state) {
        OrderingCartTotalState.Initial -> {}
        OrderingCartTotalState.Loading -> AppendLoading()
        is OrderingCartTotalState.Error -> Text(state.error, style = CustomTextStyles.textRedRalmevan)
        is OrderingCartTotalState.Data -> Column(Modifier.fillMaxWidth().padding(top = 16.dp)) {
            // The first row puts totalCount into the ordering_goods_count string and shows
            // totalCost.
            PriceRow(stringResource(R.string.ordering_goods_count, state.totalCount), state.totalCost)
            // Shown only for a positive discount. The amount it shows is
            // actualTotalDiscountCost(), the same figure the final total starts from, not discount
            // itself.
            if (state.discount > 0) {
                PriceRow(stringResource(R.string.basket_discount), state.actualTotalDiscountCost(), CustomTextStyles.textRedRalmevanW500)
            }
            // A bonus of zero or less hides this row, but the total below subtracts bonus either
            // way.
            if (state.bonus > 0) {
                PriceRow(stringResource(R.string.basket_bonuses), state.bonus, CustomTextStyles.textRedRalmevanW500)
            }
            // Without a deliveryPrice there is no delivery row, and the total counts delivery as
            // 0.0.
            state.deliveryPrice?.let { PriceRow(stringResource(R.string.ordering_delivery_price), it) }
            // Example: actualTotalDiscountCost() 1000.0, bonus 150.0 and deliveryPrice 300.0 give
            // 1150.0; with deliveryPrice null the same basket gives 850.0.
            PriceRow(
                stringResource(R.string.basket_total_price),
                state.actualTotalDiscountCost() - state.bonus + (state.deliveryPrice ?: 0.0),
                CustomTextStyles.textDarkRalmevan24W500
            )
        }
    }
}

/**
 * Shows the name, e-mail and phone fields of state; each edit is reported as state.copy() rather
 * than as the typed text.
 */
@Composable
fun PersonalDataBlock(
    state: OrderingPersonalDataState,
    personalDataChange: (OrderingPersonalDataState) -> Unit = PersonalDataIgnoreState,
    focusOnCity: () -> Unit = PersonalDataNoop,
) {
    Column(Modifier.fillMaxWidth()) {
        BlockTitle(R.string.ordering_personal_data)
        // The typed text is dropped, so an edit can reach the caller only through the field state
        // objects themselves; Email, for one, writes state.text before it calls onChange.
        Name(state.name, onChange = { personalDataChange(state.copy()) })
        Email(state.email, onChange = { personalDataChange(state.copy()) })
        // The phone field keeps its own text, so a prefilled PhoneState builds a new field.
        key(state.phone) {
            // Phone's onNextAction is focusOnCity, so the keyboard step after the phone field runs
            // whatever the caller passed in.
            Phone(
                state.phone,
                onNextAction = focusOnCity,
                onChange = { personalDataChange(state.copy()) }
            )
        }
    }
}

/** The e-mail field, in the form of Name. */
@Composable
fun Email(
    state: TextFieldState = remember { EmailState() },
    imeAction: ImeAction = ImeAction.Next,
    onImeAction: () -> Unit = {},
    onChange: (String) -> Unit = {}
) {
    // The field reads and writes state.text directly, so the TextFieldState holds the typed
    // address and onChange only notifies.
    OutlinedTextField(
        value = state.text,
        onValueChange = { newText ->
            if (newText.length <= 100) {
                // Reached only for input of at most 100 characters. A paste that would make the
                // text 101 characters long is refused whole, which keeps the old text and calls no
                // onChange.
                state.text = newText
                // Called after state.text is updated, so a listener that reads the state sees the
                // new text.
                onChange(newText)
            }
        },
        isError = state.showErrors(),
        textStyle = CustomTextStyles.textDarkRalmevan,
        label = {
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                // The empty style applies only when the field is both empty and unfocused; a
                // focused empty field already gets the non-empty style.
                Text(
                    text = stringResource(R.string.ordering_email),
                    style = if (state.text.isEmpty() && !state.isFocused)
                        CustomTextStyles.labelTextStyleEmpty else CustomTextStyles.labelTextStyleNoEmpty
                )
            }
        },
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Email, imeAction = imeAction),
        keyboardActions = KeyboardActions(onDone = { onImeAction() }),
        singleLine = true,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = Colors.darkRalmevan,
            focusedBorderColor = Colors.darkRalmevan,
            unfocusedBorderColor = Colors.borderColor
        ),
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { focusState ->
                state.onFocusChange(focusState.isFocused)
                // Error display is switched on each time the field loses focus, after
                // onFocusChange has recorded the new focus state.
                if (!focusState.isFocused) state.enableShowErrors()
            }
    )
    // Whatever getError returns is drawn under the field by TextFieldError.
    state.getError()?.let { TextFieldError(textError = it) }
}

/**
 * Shows the city and address menus for a Data state. Typed queries go out through changeCityQuery
 * and updateAddressDadata, and picks come back as whole suggestions through changeCity and
 * changeAddress.
 */
@Composable
fun DeliveryAddress(
    deliveryAddressState: OrderingAddressState,
    changeCityQuery: (String) -> Unit,
    updateAddressDadata: (String) -> Unit,
    cityFocusRequester: FocusRequester,
    addressFocusRequester: FocusRequester,
    changeCity: (DaDataSuggestions) -> Unit = DeliveryAddressChangeCityNoOp,
    changeAddress: (DaDataSuggestions) -> Unit = DeliveryAddressChangeAddressNoOp,
    scrollToCityView: () -> Unit = DeliveryAddressScrollToCityNoOp,
    scrollToAddressView: () -> Unit,
) {
    // Any state other than Data draws nothing, not even the block title.
    val state = deliveryAddressState as? OrderingAddressState.Data ?: return
    Column(Modifier.fillMaxWidth()) {
        BlockTitle(R.string.ordering_address)
        // Labels go into a set, so two cities with the same label appear once, and picking that
        // label resolves to the first of them in state.cities.
        CustomDebouncedDropDownMenu(
            modifier = Modifier.focusRequester(cityFocusRequester),
            text = state.cityQuery,
            list = state.cities.map(::cityLabel).toSet(),
            label = stringResource(R.string.ordering_city),
            enableFilter = false,
            textChanged = changeCityQuery,
            itemSelected = { label ->
                state.cities.firstOrNull { cityLabel(it) == label }?.let {
                    // A label no longer found in state.cities matches nothing, and then neither
                    // changeCity nor the scroll runs; otherwise the city is reported before the
                    // scroll.
                    changeCity(it)
                    scrollToCityView()
                }
            },
        )
        // Works like the city menu, except that labels come from addressLabel and typing goes to
        // updateAddressDadata.
        CustomDebouncedDropDownMenu(
            modifier = Modifier
                .padding(top = 8.dp)
                .focusRequester(addressFocusRequester),
            text = state.addressQuery,
            list = state.addresses.map(::addressLabel).toSet(),
            label = stringResource(R.string.ordering_address),
            enableFilter = false,
            textChanged = updateAddressDadata,
            itemSelected = { label ->
                state.addresses.firstOrNull { addressLabel(it) == label }?.let {
                    // Reported before the scroll, and only when the picked label still matches a
                    // suggestion in state.addresses.
                    changeAddress(it)
                    scrollToAddressView()
                }
            },
        )
    }
}

/**
 * Lists delivery estimates as radio rows; choosing one reports a copy of the Data state with
 * selectedEstimate replaced, and the caller must store it.
 */
@Composable
fun EstimatesBlock(state: OrderingEstimatesState, deliveryChangeState: (OrderingEstimatesState.Data) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        // Initial draws nothing and Loading shows the indicator; Empty and Error show a message
        // without the block title.
        when (state) {
            OrderingEstimatesState.Initial -> {}
            OrderingEstimatesState.Loading -> AppendLoading()
            OrderingEstimatesState.Empty -> Text(
                stringResource(R.string.ordering_delivery_empty),
                modifier = Modifier.padding(top = 16.dp),
                style = CustomTextStyles.textDarkRalmevan
            )
            is OrderingEstimatesState.Error -> Text(
                state.error,
                modifier = Modifier.padding(top = 16.dp),
                style = CustomTextStyles.textRedRalmevan
            )
            is OrderingEstimatesState.Data -> {
                BlockTitle(R.string.ordering_delivery)
                // An estimate counts as selected when it is == to selectedEstimate, so an equal
                // copy is marked too.
                state.estimates.forEach { estimate ->
                    val selected = estimate == state.selectedEstimate
                    // The whole row is the click target; a tap reports the change, but the radio
                    // moves only once the caller passes back the new state.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .selectable(selected, onClick = { deliveryChangeState(state.copy(selectedEstimate = estimate)) })
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // onClick = null leaves taps to the selectable row, so the button has no
                        // handler of its own.
                        RadioButton(
                            selected = selected,
                            onClick = null,
                            colors = RadioButtonDefaults.colors(selectedColor = Colors.redRalmevan)
                        )
                        Column(Modifier.padding(start = 8.dp)) {
                            // A missing deliveryTypeName shows as empty text.
                            Text(estimate.deliveryTypeName.orEmpty(), style = CustomTextStyles.textDarkRalmevanW500)
                            // Without a shippingCost the price line is left out; otherwise the
                            // cost is converted to Double and formatted like basket prices.
                            estimate.shippingCost?.let {
                                Text(
                                    stringResource(R.string.basket_price, it.toDouble().priceFormat()),
                                    style = CustomTextStyles.textDarkRalmevan
                                )
                            }
                            // With both times set the line reads like "2 – 5", with one set it
                            // shows only that value, and with neither the line is left out.
                            listOfNotNull(estimate.shippingTimeFrom, estimate.shippingTimeTo).takeIf { it.isNotEmpty() }?.let {
                                Text(it.joinToString(" – "), style = CustomTextStyles.textDarkRalmevan14)
                            }
                            // An optional comment appears as small gray text below the rest.
                            estimate.comment?.let { Text(it, style = CustomTextStyles.textGray4.copy(fontSize = 12.sp)) }
                        }
                    }
                }
            }
        }
    }
}

// The dropdown needs a selected item; a blank point shows an empty field.
private val NoPickupPoint = PickupPoint(null, null, null, null, null, null, null)

/**
 * Shows pickup points in a dropdown; a pick is reported as a copy of the Data state with
 * selectedPoint replaced.
 */
@Composable
fun PickupPoint(pickupPointState: PickupPointsState, deliveryChangeState: (PickupPointsState.Data) -> Unit) {
    // Initial and Disabled draw nothing, Loading shows the indicator, and Empty and Error show a
    // message. Data shows the dropdown and uses NoPickupPoint as the selection while selectedPoint
    // is null.
    when (pickupPointState) {
        PickupPointsState.Initial, PickupPointsState.Disabled -> {}
        PickupPointsState.Loading -> AppendLoading()
        PickupPointsState.Empty -> Text(
            stringResource(R.string.ordering_pickup_empty),
            modifier = Modifier.padding(top = 16.dp),
            style = CustomTextStyles.textDarkRalmevan
        )
        is PickupPointsState.Error -> Text(
            pickupPointState.error,
            modifier = Modifier.padding(top = 16.dp),
            style = CustomTextStyles.textRedRalmevan
        )
        is PickupPointsState.Data -> CustomDropdownMenu(
            modifier = Modifier.padding(top = 16.dp),
            items = pickupPointState.points,
            selectedItem = pickupPointState.selectedPoint ?: NoPickupPoint,
            onChangeSelected = { deliveryChangeState(pickupPointState.copy(selectedPoint = it)) },
            itemText = PickupPointLabel,
            dropDownItemContent = pickupPointDropdownItem,
            label = pickupPointFieldLabel,
        )
    }
}

/**
 * Payment method dropdown, enabled by state.isEnabled. A null entry or a null name shows as empty
 * text, and a pick is reported as a copy of state with selectedPaymentMethod replaced.
 */
@Composable
fun PayBlock(state: OrderingPaymentState, paymentStateChange: (OrderingPaymentState) -> Unit = PayBlockIgnoreState) {
    CustomDropdownMenu(
        modifier = Modifier.padding(top = 16.dp),
        enabled = state.isEnabled,
        items = state.paymentMethods,
        selectedItem = state.selectedPaymentMethod,
        onChangeSelected = { paymentStateChange(state.copy(selectedPaymentMethod = it)) },
        itemText = { it?.name ?: "" },
        dropDownItemContent = { Text(it?.name ?: "", style = CustomTextStyles.textDarkRalmevan) },
        label = paymentTypeFieldLabel,
    )
}

/**
 * Consent row with a checkbox beside text that holds two links to the policy pages.
 */
@Composable
fun CheckedPolicyBlock(
    checkedState: CheckedState,
    checkedStateChange: (CheckedState) -> Unit = CheckedPolicyBlockChangeNoOp,
    onNavigate: (WebviewContent) -> Unit,
) {
    val linkStyle = TextLinkStyles(SpanStyle(color = Colors.PolicyBlue))
    // Built from four string resources in order: prefix, politics link, joining word and rules
    // link. Each link calls onNavigate with its WebviewContent and does not touch the checkbox.
    val text = buildAnnotatedString {
        append(stringResource(R.string.ordering_policy_prefix))
        withLink(LinkAnnotation.Clickable("politics", linkStyle) { onNavigate(WebviewContent.Politics) }) {
            append(stringResource(R.string.ordering_policy_politics))
        }
        append(stringResource(R.string.ordering_policy_and))
        withLink(LinkAnnotation.Clickable("rules", linkStyle) { onNavigate(WebviewContent.Rules) }) {
            append(stringResource(R.string.ordering_policy_rules))
        }
    }
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Controlled only by checkedState: a tap reports CheckedState with the new value, and the
        // box changes only when the caller passes that state back.
        Checkbox(
            checked = checkedState.isChecked,
            onCheckedChange = { checkedStateChange(CheckedState(it)) },
            colors = CheckboxDefaults.colors(checkedColor = Colors.redRalmevan)
        )
        // Only the link spans respond to taps; the rest of the text does not toggle the box.
        Text(text, style = CustomTextStyles.textDarkRalmevan14)
    }
}

/** Places the order; a placed order that still waits for payment gets a pay button instead. */
@Composable
fun ButtonBlock(state: OrderingUiState, onPayClick: () -> Unit = ButtonBlockPayClickNoOp, placeOrder: () -> Unit = ButtonBlockPlaceOrderNoOp) {
    val orderingState = state.orderingState
    Box(
        Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        // Cases are checked in order: Loading first, then Data whose order has a billingInfoUrl.
        // Everything else, including Data without a billingInfoUrl and Error, gets the place-order
        // button, which is enabled only when isOrderReady.
        when {
            orderingState is OrderingState.Loading -> AppendLoading()
            orderingState is OrderingState.Data && orderingState.order.billingInfoUrl != null -> CustomTextButton(
                onClick = onPayClick,
                text = stringResource(R.string.ordering_pay),
                modifier = Modifier.fillMaxWidth()
            )
            else -> CustomTextButton(
                onClick = placeOrder,
                enabled = state.isOrderReady,
                text = stringResource(R.string.basket_place_order),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
