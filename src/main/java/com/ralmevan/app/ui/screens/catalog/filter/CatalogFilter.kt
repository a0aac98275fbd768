/*
 * Renders the full-screen catalog filter: a top bar with close and reset, one dropdown per
 * category level, a price block with two text inputs and a range slider, the sorting section and
 * an apply button. All data arrives in CatalogFilterState, and every user action goes back out
 * through callbacks. The composables keep only UI-local state such as dropdown expansion and
 * snackbar queues. Price typing happens in two stages: each keystroke reports a raw Long, and
 * applyInputPrice commits a field when it loses focus or its Done key is pressed. The Boolean
 * tells min (true) from max (false). Reset and apply clear focus before calling out, so a price
 * still being edited is committed first.
 */
package com.ralmevan.app.ui.screens.catalog.filter

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.SliderDefaults
import androidx.compose.material.RangeSlider
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmevan.app.R
import com.ralmevan.app.core.ext.toDecimalFormat
import com.ralmevan.app.core.utils.LongPrefixTransformation
import com.ralmevan.app.main.api.responses.Category
import com.ralmevan.app.ui.components.TextButtonRed
import com.ralmevan.app.ui.components.CustomSwitch
import com.ralmevan.app.ui.screens.catalog.CatalogFilterState
import com.ralmevan.app.ui.screens.catalog.CategoryState
import com.ralmevan.app.ui.screens.catalog.SortingOption
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles.Companion.textWhite
import kotlinx.coroutines.launch
import ru.cylatra.rolf.core.mvvm.Event

/**
 * Hosts the whole filter screen and wires CatalogFilterState into the child blocks. The slider's
 * upper value is derived here, and focus clearing is placed ahead of the reset and apply actions.
 */
@Composable
fun CatalogFilter(
    state: CatalogFilterState,
    outOfRangeEvent: Event<out Any>? = null,
    updateCategory: (Category, Int) -> Unit = { _, _ -> },
    changeInputMinPrice: (Long) -> Unit = {},
    changeInputMaxPrice: (Long) -> Unit = {},
    applyInputPrice: (Boolean) -> Unit = {},
    changeSliderPrice: (LongRange) -> Unit = {},
    changeSortingOption: (SortingOption) -> Unit = {},
    onReset: () -> Unit = {},
    onClose: () -> Unit = {},
    onApply: () -> Unit = {},
) {
    // While this composable is in composition, the system back gesture calls onClose instead of
    // the enclosing destination's default back handling.
    BackHandler(onBack = onClose)

    val systemUiController = rememberSystemUiController()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so the status bar is tinted once on entry and again only if
    // the owner changes, not on every recomposition.
    LaunchedEffect(lifecycleOwner) {
        systemUiController.setStatusBarColor(Colors.darkRalmevan)
    }

    // Remembered so the same interaction source survives recomposition. Together with indication =
    // null, tapping empty screen space clears focus without drawing a ripple across the whole
    // column. Losing focus makes an edited price field commit its value.
    val interactionSource = remember { MutableInteractionSource() }
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.darkRalmevan)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { focusManager.clearFocus() }
            )
            .verticalScroll(rememberScrollState())
    ) {
        TopBar(
            onClose = remember { onClose },
            onReset = remember {
                {
                    // Focus is cleared first so a focused price field commits before the reset.
                    // onReset then restores the defaults, and onApply applies the reset filter
                    // immediately, with no separate tap on apply.
                    focusManager.clearFocus()
                    onReset()
                    onApply()
                }
            }
        )

        (state.categoryState as? CategoryState.Data)?.let {
            // Category, price and sorting are drawn only while categoryState is
            // CategoryState.Data. In any other state, the screen shows just the top bar and the
            // apply button.
            CategoryFilter(
                state = it,
                onSelectCategory = updateCategory
            )

            // The text inputs and the slider read separate fields of priceState, so typed values
            // can differ from the thumb positions.
            val (inputMinPrice, inputMaxPrice) = with(state.priceState) {
                inputMinPrice to inputMaxPrice
            }
            // A null maxPrice puts the upper thumb at the end of the range. For example, with
            // rangePrice 0..5000 and no max chosen, the thumbs sit at minPrice and 5000.
            val (sliderMinPrice, sliderMaxPrice) = with(state.priceState) {
                minPrice to (maxPrice ?: rangePrice.last)
            }
            val rangePrice = state.priceState.rangePrice
            PriceBlock(
                outOfRangeEvent,
                inputMinPrice, inputMaxPrice,
                sliderMinPrice, sliderMaxPrice,
                rangePrice,
                changeInputMinPrice,
                changeInputMaxPrice,
                applyInputPrice,
                changeSliderPrice
            )

            CatalogSorting(state.sortingState) { sortingOption ->
                changeSortingOption(sortingOption)
            }
        }

        // clearFocus(true) forces focus off, so an edited price field gets its onFocusChanged and
        // calls applyInputPrice before onApply runs.
        ApplyButton(
            onApply = {
                focusManager.clearFocus(true)
                onApply()
            }
        )
    }

    // Restores the catalog's red status bar when the filter leaves composition or the lifecycle
    // owner changes. This undoes the status bar colour set when the screen opened.
    DisposableEffect(lifecycleOwner) {
        CatalogFilterStatusBarDisposable(systemUiController)
    }
}

/**
 * Top row with a close icon at the start and a reset label at the end, pushed apart by
 * SpaceBetween.
 */
@Composable
private fun TopBar(
    onClose: () -> Unit = {},
    onReset: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The clickable has no indication, so tapping the close icon shows no ripple.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 21.dp, top = 21.dp)
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = { onClose() }
                )
        )

        // Surface clips its content to the 4dp rounded shape, so the reset label's ripple gets
        // rounded corners. The transparent colour keeps the dark screen background showing
        // through.
        Surface(
            modifier = Modifier.padding(
                top = 18.dp,
                end = 16.dp
            ),
            shape = RoundedCornerShape(4.dp),
            color = Color.Transparent
        ) {
            Text(
                text = stringResource(id = R.string.reset),
                modifier = Modifier.clickable(onClick = onReset)
            )
        }
    }
}

/**
 * Draws a heading and one read-only dropdown per category level. Picking an item reports the
 * category together with its level. Which levels appear, and what each holds, is decided entirely
 * by the caller through CategoryState.Data.
 */
@Composable
fun CategoryFilter(
    state: CategoryState.Data,
    onSelectCategory: (Category, Int) -> Unit = { _, _ -> }
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Text(
            text = stringResource(id = R.string.catalog_filter_category),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 27.dp, top = 25.dp, end = 21.dp),
            style = textWhite.copy(
                fontSize = 20.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.W500
            )
        )

        // categoriesOnLevels[level] supplies the options for a level, and
        // selectedCategories[level] supplies its current choice. The remember calls inside this
        // loop are positional, so each level's expanded flag and measured width stay tied to its
        // index.
        state.categoriesOnLevels.forEachIndexed { level, categories ->
            var expanded by remember { mutableStateOf(false) }
            // Holds the field's size in pixels. It starts at Size.Zero and is replaced after the
            // first layout pass.
            var textFieldSize by remember { mutableStateOf(Size.Zero) }

            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = 16.dp,
                        top = 18.dp,
                        end = 32.dp
                    ),
                shape = RoundedCornerShape(7.dp),
                color = Color.Transparent
            ) {
                // getOrNull shows an empty value for a level with no selection yet, instead of
                // failing when there are fewer selections than levels. The field is disabled and
                // read-only, so it never opens a keyboard. Its onValueChange is a no-op, and the
                // clickable modifier only toggles the menu.
                TextField(
                    state.selectedCategories.getOrNull(level)?.name.orEmpty(),
                    onValueChange = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .onGloballyPositioned { coordinates ->
                            // This value is used to assign to the DropDown the same width
                            textFieldSize = coordinates.size.toSize()
                        }.clickable { expanded = !expanded },
                    enabled = false,
                    readOnly = true,
                    textStyle = textWhite.copy(
                        lineHeight = 24.sp,
                        fontWeight = FontWeight.W500
                    ),
                    placeholder = {
                        if (level == 0) {
                            // Only the first level shows placeholder text. Deeper levels without a
                            // selection stay blank.
                            Text(text = stringResource(id = R.string.catalog_filter_category))
                        }
                    },
                    trailingIcon = {
                        Icon(
                            imageVector = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                            contentDescription = null
                        )
                    },
                    shape = RoundedCornerShape(7.dp),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Colors.white.copy(0.2f),
                        focusedIndicatorColor = Color.Transparent
                    )
                )

                // Converts the measured pixel width to dp so the menu matches the field. For
                // example, 1080px at density 2.625 gives about 411dp.
                val density = LocalDensity.current
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                    modifier = Modifier
                        .width(with(density) { textFieldSize.width.toDp() })
                        .wrapContentHeight()
                        .padding(0.dp)
                        .background(Colors.darkRalmevan)
                ) {
                    // Choosing an item reports it with its level and closes this level's menu. Any
                    // change to other levels comes only through the updated state.
                    categories.forEach { category ->
                        DropdownMenuItem(
                            onClick = {
                                onSelectCategory(category, level)
                                expanded = false
                            }
                        ) {
                            Text(
                                text = category.name.orEmpty(),
                                style = textWhite
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Row with a label on the left and a CustomSwitch on the right. The checked value and its changes
 * are fully controlled by the caller.
 */
@Composable
fun PhotoSwitch(
    hasPhoto: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 16.dp,
                top = 29.dp,
                end = 20.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = R.string.catalog_filter_only_with_photos),
            modifier = Modifier
                .padding(
                    horizontal = 5.dp,
                    vertical = 15.dp
                )
        )

        CustomSwitch(
            checked = hasPhoto,
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    top = 11.dp,
                    end = 17.dp,
                    bottom = 12.dp
                ),
            onCheckedChange = onCheckedChange
        )
    }
}

/**
 * Price section with min and max inputs, a range slider bounded by rangePrices, the range bounds
 * as labels, and a snackbar host for out-of-range notices. Inputs report on each keystroke and
 * commit on focus loss or Done, while the slider reports on every drag change.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PriceBlock(
    outOfRangeEvent: Event<out Any>? = null,
    inputMinPrice: Long,
    inputMaxPrice: Long,
    sliderMinPrice: Long,
    sliderMaxPrice: Long,
    rangePrices: LongRange,
    changeInputMinPrice: (Long) -> Unit = {},
    changeInputMaxPrice: (Long) -> Unit = {},
    applyInputPrice: (Boolean) -> Unit = {},
    changeSliderPrice: (LongRange) -> Unit = {}
) {
    val focusManager = LocalFocusManager.current

    val context = LocalContext.current
    // Remembered so the host emitted below keeps the same snackbar queue across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    // This check runs during composition. When contentIfNotHandled yields a value, the value
    // itself is ignored and a short snackbar showing the allowed range is launched on the
    // remembered scope.
    outOfRangeEvent?.contentIfNotHandled?.let { _ ->
        val outOfRangeMessage = getOutOfRangeMessage(context, rangePrices)
        coroutineScope.launch {
            snackbarHostState.showSnackbar(
                message = outOfRangeMessage,
                duration = SnackbarDuration.Short
            )
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 16.dp,
                top = 19.dp,
                end = 20.dp
            )
    ) {
        Text(
            text = stringResource(id = R.string.catalog_filter_price),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 11.dp),
            style = textWhite.copy(
                fontSize = 20.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.W500
            )
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // A value of 0 is shown as an empty string, so the placeholder with the range minimum
            // appears instead. Digit filtering also drops a minus sign, so -5 would display as 5.
            // Losing focus commits this field with applyInputPrice(true).
            OutlinedTextField(
                value = if (inputMinPrice != 0L) {
                    inputMinPrice.toString().filter { it.isDigit() }
                } else {
                    ""
                },
                onValueChange = remember {
                    { newValue: String ->
                        val price = newValue.dropWhile { it == '0' }
                            .filter { it.isDigit() }
                            .take(18)
                            .let { if (it.isNotEmpty()) it.toLong() else 0L }
                        // Parsing example: "007a5" loses its leading zeros to "7a5", keeps only
                        // digits as "75", and becomes 75. Empty or all-zero input becomes 0, which
                        // then displays as blank. take(18) caps the text at 18 digits, which
                        // always fits in a Long, because Long.MAX_VALUE has 19 digits.
                        changeInputMinPrice(price)
                    }
                },
                modifier = Modifier
                    .weight(0.385f)
                    .padding(
                        top = 24.dp,
                        end = 8.dp
                    )
                    .onFocusChanged { focusState ->
                        if (!focusState.isFocused) applyInputPrice(true)
                    },
                placeholder = {
                    Text(
                        text = stringResource(
                            id = R.string.catalog_filter_min_price,
                            rangePrices.first.toDecimalFormat()
                        ),
                        style = textWhite.copy(
                            fontSize = 15.sp,
                            lineHeight = 24.sp,
                            fontWeight = FontWeight.W600
                        )
                    )
                },
                visualTransformation = remember { LongPrefixTransformation("От ") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = remember {
                    // Done commits the min price and then clears focus to close the keyboard.
                    KeyboardActions(
                        onDone = {
                            applyInputPrice(true)
                            focusManager.clearFocus()
                        }
                    )
                },
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Colors.darkRalmevan,
                    unfocusedIndicatorColor = Colors.white,
                    focusedLabelColor = Colors.white
                )
            )

            // The weights 0.385 + 0.23 + 0.385 add up to 1.0, so the two fields share the row
            // equally around a gap of 23% of its width.
            Spacer(modifier = Modifier.weight(0.23f))

            // Mirrors the min field, but commits with applyInputPrice(false) and shows the range
            // maximum in its placeholder.
            OutlinedTextField(
                value = if (inputMaxPrice != 0L) {
                    inputMaxPrice.toString().filter { it.isDigit() }
                } else {
                    ""
                },
                onValueChange = remember {
                    { newValue: String ->
                        val price = newValue.dropWhile { it == '0' }
                            .filter { it.isDigit() }
                            .take(18)
                            .let { if (it.isNotEmpty()) it.toLong() else 0L }
                        changeInputMaxPrice(price)
                    }
                },
                modifier = Modifier
                    .weight(0.385f)
                    .padding(
                        top = 24.dp,
                        end = 6.dp
                    )
                    .onFocusChanged { focusState ->
                        if (!focusState.isFocused) applyInputPrice(false)
                    },
                placeholder = {
                    Text(
                        text = stringResource(
                            id = R.string.catalog_filter_max_price,
                            rangePrices.last.toDecimalFormat()
                        ),
                        style = textWhite.copy(
                            fontSize = 15.sp,
                            lineHeight = 24.sp,
                            fontWeight = FontWeight.W600
                        )
                    )
                },
                visualTransformation = remember { LongPrefixTransformation("До ") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = remember {
                    // Done commits the max price and then clears focus.
                    KeyboardActions(
                        onDone = {
                            applyInputPrice(false)
                            focusManager.clearFocus()
                        }
                    )
                },
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Colors.darkRalmevan,
                    unfocusedIndicatorColor = Colors.white,
                    focusedLabelColor = Colors.white
                )
            )
        }

        // steps = 9 adds nine intermediate stops, making 11 positions and 10 equal intervals. For
        // example, with rangePrices 0..1000 the thumbs snap to multiples of 100. Float values are
        // turned into a LongRange by truncation, so 250.7 becomes 250.
        RangeSlider(
            value = sliderMinPrice.toFloat()..sliderMaxPrice.toFloat(),
            onValueChange = { newValue ->
                LongRange(
                    newValue.start.toLong(),
                    newValue.endInclusive.toLong()
                ).also(changeSliderPrice)
            },
            modifier = Modifier,
            valueRange = rangePrices.first.toFloat()..rangePrices.last.toFloat(),
            steps = 9,
            colors = SliderDefaults.colors(
                thumbColor = Colors.white,
                activeTrackColor = Colors.white,
                activeTickColor = Colors.darkRalmevan.copy(alpha = 0.38f),
                inactiveTickColor = Colors.white.copy(alpha = 0.38f)
            )
        )

        // Shows the range bounds at the slider's two ends, using the same decimal formatting as
        // the placeholders.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = rangePrices.first.toDecimalFormat(),
                style = textWhite.copy(
                    color = textWhite.color.copy(alpha = 0.6f),
                    fontSize = 12.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.W500
                )
            )

            Text(
                text = rangePrices.last.toDecimalFormat(),
                style = textWhite.copy(
                    color = textWhite.color.copy(alpha = 0.6f),
                    fontSize = 12.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.W500
                )
            )
        }
    }

    // Emitted after the Column, so inside the caller's Column the snackbar appears below the price
    // block rather than over the screen.
    SnackbarHost(
        hostState = snackbarHostState,
        snackbar = { snackbarData -> Snackbar(snackbarData) }
    )
}

/**
 * Formats each bound with the rubles string, then places both into the out-of-range message. The
 * result always shows the full allowed range, not the value that was rejected.
 */
private fun getOutOfRangeMessage(context: Context, rangePrices: LongRange): String {
    val minPriceText = context.getString(R.string.rubles, rangePrices.first.toDecimalFormat())
    val maxPriceText = context.getString(R.string.rubles, rangePrices.last.toDecimalFormat())
    return context.getString(R.string.catalog_out_of_range_price, minPriceText, maxPriceText)
}

/**
 * Full-width red apply button with side and bottom padding. The caller's onApply is passed
 * straight to TextButtonRed.
 */
@Composable
fun ApplyButton(onApply: () -> Unit) {
    val text = stringResource(id = R.string.catalog_filter_apply)
    TextButtonRed(
        onApply,
        text,
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 24.dp,
                end = 24.dp,
                bottom = 23.dp
            )
    )
}
