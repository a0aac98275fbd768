/*
 * Compose text inputs and dropdown pickers styled with the app's shared colours and text styles.
 * Each input composable wraps a Material OutlinedTextField or TextField. The dropdown variants
 * measure the field with onGloballyPositioned, convert that pixel width to dp, and give it to a
 * DropdownMenu placed under the field, so the menu is as wide as the field. Open and closed state
 * lives in remembered MutableState values: the text-driven menus open on typing and close on a
 * dismiss request, the generic picker toggles on each press, and the debounced one waits half a
 * second before changing. Every menu uses a non-focusable popup, so keyboard focus stays with the
 * text field while it is open.
 */
package com.ralmevan.app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.PopupProperties
import com.ralmevan.app.R
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles
import kotlinx.coroutines.delay

/**
 * OutlinedTextField
 */
@Composable
fun CustomOutlinedTextField(
    text: String,
    onValueChanges: (txt: String) -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes
    endIcon: Int? = null,
) {
    // The field keeps its own text, which starts empty on first composition; the text parameter is
    // used only as the label. The caller hears each edit through onValueChanges but cannot set the
    // shown value.
    var textState = remember { mutableStateOf("") }
    OutlinedTextField(
        value = textState.value,
        onValueChange = {
            textState.value = it
            onValueChanges(it)
        },
        modifier = modifier,
        textStyle = CustomTextStyles.textDarkRalmevan,
        label = { Text(text, style = CustomTextStyles.textGray5) },
        trailingIcon = {
            endIcon?.let{
                // When endIcon is null the let block is skipped and the trailing slot stays empty.
                Icon(painter = painterResource(id = it), contentDescription = "")
            }
        },
        shape = RoundedCornerShape(4.dp),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            cursorColor = Colors.darkRalmevan,
            focusedBorderColor = Colors.darkRalmevan,
            unfocusedBorderColor = Colors.borderColor,
        )
    )
}

/**
 * Shows text as a display-only field: enabled = false blocks input and focus, so edits cannot
 * reach the empty onValueChange. The disabled indicator is made transparent, so only the light
 * grey fill marks the field's bounds.
 */
@Composable
fun CustomUnabledTextField(
    text: String,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier
) {
    TextField(
        value = text,
        onValueChange = {},
        modifier = modifier,
        enabled = false,
        readOnly = false,
        textStyle = CustomTextStyles.textDarkRalmevan.copy(fontWeight = FontWeight(500)),
        trailingIcon = {
            Icon(painter = painterResource(id = iconRes), contentDescription = "")
        },
        shape = RoundedCornerShape(8.dp),
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Colors.lightGrey,
            disabledIndicatorColor = Color.Transparent,
        )
    )
}

/**
 * Uses the same display-only pattern as CustomUnabledTextField, but with a transparent background
 * and a small grey label above the value instead of a trailing icon.
 */
@Composable
fun CustomUnabledWithLabelTextField(
    text: String,
    label: String,
    modifier: Modifier = Modifier
) {
    TextField(
        value = text,
        onValueChange = {},
        modifier = modifier,
        enabled = false,
        readOnly = false,
        textStyle = CustomTextStyles.textDarkRalmevan,

        label = { Text(
            text = label,
            style = CustomTextStyles.textGray4.copy(fontSize = 12.sp)
        ) },
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
        )
    )
}

/**
 * Editable field with a suggestion menu. The caller must pass the typed text back as text, because
 * the SideEffect copies text into the field state after every composition. If the parent keeps the
 * old value, each keystroke is reverted on the next recomposition.
 */
@Composable
fun CustomDropDownMenu(
    modifier: Modifier = Modifier,
    text: String = "",
    list: Set<String>,
    label: String,
    enableFiler: Boolean,
    textChanged: (String) -> Unit,
    itemSelected: (String) -> Unit
) {
    // Holding a TextFieldValue rather than a String lets the cursor and selection survive, since
    // the SideEffect replaces only the text.
    val textValueState = remember { mutableStateOf(TextFieldValue(text)) }
    val expanded = remember { mutableStateOf(false) }
    // isDismiss starts true, so the menu stays closed until the user types; typing clears it and
    // onDismissRequest sets it again.
    val isDismiss = remember { mutableStateOf(true) }
    val rowSize = remember { mutableStateOf(Size.Zero) }
    SideEffect { textValueState.value = textValueState.value.copy(text = text) }

    // This value is recomputed on every composition rather than kept between them. With filtering
    // on, an empty query matches every item because contains("") is true. For example, with the
    // list {"Moscow", "Minsk"}, the text "mo" keeps the menu open, while "xy" closes it.
    expanded.value = if (enableFiler) {
        list.any { it.contains(textValueState.value.text, ignoreCase = true) } && !isDismiss.value
    } else {
        list.isNotEmpty() && !isDismiss.value
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OutlinedTextField(
            value = textValueState.value,
            onValueChange = {
                textChanged(it.text)
                textValueState.value = it
                isDismiss.value = false
            },
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { rowSize.value = it.size.toSize() },
            textStyle = CustomTextStyles.textDarkRalmevan,
            label = { Text(label) },
            trailingIcon = {
                Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = "")
            },
            colors = CustomTextFieldDefaults.outlinedTextFieldColors(),
        )
        // The LocalDensity scope lets toDp convert the measured pixel width; for example, 720 px
        // at density 2.0 gives a 360 dp menu. Its height is capped at 200 dp and scrolls beyond
        // that.
        with(LocalDensity.current) {
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { isDismiss.value = true },
                modifier = Modifier
                    .width(rowSize.value.width.toDp())
                    .requiredSizeIn(maxHeight = 200.dp),
                offset = DpOffset.Zero,
                properties = PopupProperties(focusable = false)
            ) {
                // This is the same case-insensitive test as the expanded check, so the menu opens
                // only when this filter yields at least one row. With enableFiler false, every
                // item is listed.
                list.filter {
                    !enableFiler || it.contains(
                        textValueState.value.text, ignoreCase = true
                    )
                }
                    .forEach { label ->
                        DropdownMenuItem(
                            onClick = DropDownMenuItemSelectAction(textValueState, label, isDismiss, itemSelected)
                        ) {
                            Text(text = label)
                        }
                    }
            }
        }


    }
}

/**
 * Read-only picker for any item type. The shown text comes from itemText, rows are drawn by
 * dropDownItemContent, and a choice is reported through onChangeSelected. The selection is not
 * kept here, so the caller must pass the new selectedItem back.
 */
@Composable
fun <T> CustomDropdownMenu(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    items: List<T>,
    selectedItem: T,
    onChangeSelected: (T) -> Unit = {},
    itemText: (T) -> String = { it.toString() },
    dropDownItemContent: @Composable
    RowScope.(T) -> Unit = { Text(text = it.toString()) },
    dropDownMaxHeight: Dp = 200.dp,
    label: (@Composable () -> Unit)? = null
) {
    var expanded = remember { mutableStateOf(false) }
    val rowSize = remember { mutableStateOf(Size.Zero) }
    val interactionSource = remember { MutableInteractionSource() }
    // The menu flips once per press, so a press on the read-only field opens it and another press
    // closes it.
    val isPressed = interactionSource.collectIsPressedAsState().value
    // The effect is keyed on isPressed, so it reruns on both press and release; only the press
    // edge flips the menu.
    LaunchedEffect(isPressed) {
        if (isPressed) expanded.value = !expanded.value
    }
    val focusManager = LocalFocusManager.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // selectedItem can be null when T is nullable, and the field then shows an empty string.
        OutlinedTextField(
            value = selectedItem?.let { itemText(it) } ?: "",
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                // presses are handled through interactionSource, so the field itself takes no focus
                .focusable(false)
                .onGloballyPositioned { coordinates -> rowSize.value = coordinates.size.toSize() },
            enabled = enabled,
            readOnly = true,
            textStyle = CustomTextStyles.textDarkRalmevan.copy(color = Color.Unspecified),
            label = label,
            trailingIcon = {
                Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = "")
            },
            interactionSource = interactionSource,
            colors = CustomTextFieldDefaults.outlinedTextFieldColors(),
        )
        with(LocalDensity.current) {
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier
                    .width(rowSize.value.width.toDp())
                    .requiredSizeIn(maxHeight = dropDownMaxHeight),
                offset = DpOffset.Zero,
                properties = PopupProperties(focusable = false)
            ) {
                // Inside this loop, label is the item rather than the label slot parameter. A
                // click clears focus, reports the item, then closes the menu.
                items.forEach { label ->
                    DropdownMenuItem(
                        onClick = {
                            focusManager.clearFocus()
                            onChangeSelected(label)
                            expanded.value = false
                        }
                    ) {
                        dropDownItemContent(label)
                    }
                }
            }
        }
    }
}

/**
 * Editable single-line field whose suggestion menu follows the text only after it has been steady
 * for half a second. Unlike CustomDropDownMenu, it opens on any non-blank text even when no item
 * matches, and it closes when focus leaves. imeAction chooses the keyboard action key, and the
 * Done and Next actions are forwarded to their callbacks.
 */
@Composable
fun CustomDebouncedDropDownMenu(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String = "",
    list: Set<String>,
    label: String,
    enableFilter: Boolean,
    textChanged: (String) -> Unit,
    itemSelected: (String) -> Unit,
    onFocusLoss: () -> Unit = {},
    onDone: () -> Unit = {},
    onNext: () -> Unit = {},
    imeAction: ImeAction = ImeAction.Next
) {
    val textValueState = remember { mutableStateOf(TextFieldValue(text)) }
    val expanded = remember { mutableStateOf(false) }
    val isDismiss = remember { mutableStateOf(true) }
    val rowSize = remember { mutableStateOf(Size.Zero) }
    SideEffect { textValueState.value = textValueState.value.copy(text = text) }
    // Whitespace-only text counts as blank, so a query of "  " keeps the menu shut.
    val shouldExpand = textValueState.value.text.isNotBlank() && !isDismiss.value
    // Restarting on each change of shouldExpand gives the debounce. Typing "a" makes it true, and
    // the menu opens only if it stays true for 500 ms. Clearing the text within that time cancels
    // the wait, and expanded stays false. When isDismiss is true, shouldExpand is false, so the
    // first branch closes the menu at once with no delay.
    LaunchedEffect(shouldExpand) {
        if (isDismiss.value) expanded.value = shouldExpand
        if (expanded.value != shouldExpand) {
            delay(500)
            expanded.value = shouldExpand
        }
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OutlinedTextField(
            value = textValueState.value,
            onValueChange = {
                textChanged(it.text)
                textValueState.value = it
                isDismiss.value = false
            },
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { rowSize.value = it.size.toSize() }
                .onFocusChanged {
                    // Leaving the field reports onFocusLoss and marks the menu dismissed, which
                    // closes it immediately through the effect above.
                    if (!it.isFocused) {
                        onFocusLoss()
                        isDismiss.value = true
                    }
                },
            enabled = enabled,
            readOnly = false,
            textStyle = CustomTextStyles.textDarkRalmevan.copy(color = Color.Unspecified),
            label = { Text(label) },
            trailingIcon = {
                Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = "")
            },
            keyboardOptions = KeyboardOptions(imeAction = imeAction),
            keyboardActions = KeyboardActions(
                onDone = { onDone() },
                onNext = { onNext() },
            ),
            singleLine = true,
            colors = CustomTextFieldDefaults.outlinedTextFieldColors(),
        )
        with(LocalDensity.current) {
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { isDismiss.value = true },
                modifier = Modifier
                    .width(rowSize.value.width.toDp())
                    .requiredSizeIn(maxHeight = 200.dp),
                offset = DpOffset.Zero,
                properties = PopupProperties(focusable = false)
            ) {
                // The query is trimmed and lowercased, so "  Mo " becomes "mo" and matches
                // "Moscow". With enableFilter false, every item passes.
                val filtered = list.filter {
                    if(enableFilter){
                        it.lowercase().contains(
                            textValueState.value.text.trim().lowercase(), ignoreCase = true
                        )
                    }
                    else {
                        true
                    }
                }

                // The menu opens on non-blank text alone, so a query with no matches still shows
                // the popup with one blank row whose click does nothing.
                if (filtered.isEmpty()) { // empty options list if no items match search
                    DropdownMenuItem(onClick = {}, content = {})
                } else for (label in filtered) {
                    DropdownMenuItem(
                        onClick = DebouncedDropDownMenuItemSelectAction(textValueState, label, isDismiss, itemSelected)
                    ) {
                        Text(text = label)
                    }
                }
            }
        }
    }
}

/**
 * TextFields Preview
 */
@Preview(device = Devices.PIXEL_C)
@Composable
fun TextFieldPreview() {
    // Design-time preview on a tablet device profile, stacking the three plain field variants with
    // sample values; the dropdown pickers are not included.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CustomOutlinedTextField(
            "E-mail",
            {},
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )

        CustomUnabledTextField(
            "История заказов",
            R.drawable.ic_arrow_dropdown_right,
            Modifier
                .fillMaxWidth()
                .padding(all = 16.dp)
        )

        CustomUnabledWithLabelTextField(
            "Иванов Иван",
            "Имя",
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
    }
}
