/*
 * Draws the home screen from the view model's state and hands every user choice back to the caller
 * as a navigation event or a search string. MainRoute collects two flows from MainViewModel: state
 * selects the error, loading or content view, and categoryNavigationEvent is forwarded to onClick
 * through an effect. MainScreen stacks the sections in one LazyColumn and passes the same onClick
 * to most of them. QueryField keeps its own text and hands it to queryClick, while WebViewColumn
 * turns each page into a row that emits a WebView event.
 */
package com.ralmevan.app.ui.screens.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ralmevan.app.R
import com.ralmevan.app.core.data.Resource
import com.ralmevan.app.main.api.responses.Category
import com.ralmevan.app.main.api.responses.LoyaltyProgramDetails
import com.ralmevan.app.main.api.responses.Promo
import com.ralmevan.app.main.api.responses.WebViewPage
import com.ralmevan.app.main.domain.repositories.Account
import com.ralmevan.app.ui.components.ErrorPlaceholder
import com.ralmevan.app.ui.components.Loading
import com.ralmevan.app.ui.screens.webview.WebviewContent
import com.ralmevan.app.ui.themes.Colors
import com.ralmevan.app.ui.themes.CustomTextStyles

/**
 * The caller supplies onClick for navigation events and queryClick for search text; model defaults
 * to the Hilt view model scoped to the current navigation entry.
 */
@Composable
fun MainRoute(
    modifier: Modifier = Modifier,
    model: MainViewModel = hiltViewModel(),
    onClick: (MainScreenNavigationEvent) -> Unit,
    queryClick: (String) -> Unit
) {

    // No initial value is passed, so state has to be a StateFlow, and its current value already
    // decides the first frame.
    val data = model.state.collectAsState()
    // Starts as null until the flow emits, so nothing navigates on the first composition.
    val event = model.categoryNavigationEvent.collectAsState(null).value

    // Keyed on the event, so the effect fires once for each new non-null event.
    event?.let {
        // An event equal to the previous one keeps the same key, so the effect does not restart
        // and onClick is not called for it again.
        LaunchedEffect(it) {
            // onClick runs in the effect's coroutine after composition, so navigation does not
            // happen in the middle of building the frame.
            onClick(it)
        }
    }

    // The top bar is drawn in every state, including error and loading.
    Scaffold(topBar = {
        mainTopBar()
    }
    ) {
        // A state that is not Error, Loading or Success falls to the empty else branch and leaves
        // the area under the top bar blank.
        when (data.value) {
            is Resource.Error -> {
                // The placeholder's retry is a MainRouteRefresh constructed around the model each
                // time this branch composes.
                ErrorPlaceholder(invalidate = MainRouteRefresh(model))
            }

            is Resource.Loading -> {
                // Loading replaces the whole content area, so data from an earlier success is not
                // kept on screen.
                Loading()
            }

            is Resource.Success -> {
                // Success may still carry null data. Every section then gets null and decides for
                // itself what to draw.
                val dt = data.value.data
                // The arguments after the named onCategoryClick are positional, so they must stay
                // in MainScreen's parameter order: queryClick, then the bottom screens.
                MainScreen(
                    dt?.account,
                    dt?.sliderData,
                    dt?.categories,
                    dt?.loyaltyProgramDetails,
                    onClick,
                    onCategoryClick = MainRouteCategoryClick(model),
                    queryClick,
                    dt?.bottomScreens
                )
            }

            else -> {

            }
        }
    }
}

/**
 * All data parameters are nullable and handed to their sections unchanged; onCategoryClick is the
 * one callback that takes a Category instead of a navigation event.
 */
@Composable
fun MainScreen(
    account: Account?,
    promo: Promo?,
    categories: List<Category>?,
    details: LoyaltyProgramDetails?,
    onClick: (MainScreenNavigationEvent) -> Unit,
    onCategoryClick: (Category) -> Unit,
    queryClick: (String) -> Unit,
    screensBottom: List<WebViewPage>?
) {

    // Read once here and passed to QueryFieldItem, which receives it as focusManager.
    val localFocusManager = LocalFocusManager.current
    // Each section is a single item, and the order of the item blocks is the on-screen order.
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        item {
            // The slider gets the promo and the shared onClick, so its taps arrive as
            // MainScreenNavigationEvent values like the rest.
            MainScreenSliderItem(promo, onClick)
        }
        item {
            MainScreenLoyaltyItem(details, onClick)
        }
        item {
            // A null account is passed on as null, not replaced by a default.
            AccountDiscountItem(account, onClick)
        }
        item {
            // Search submissions travel through queryClick, which MainRoute took from its own
            // caller.
            QueryFieldItem(queryClick = queryClick, focusManager = localFocusManager)
        }
        item () {
            categoriesHeading()
        }
        item {
            // Category taps go to onCategoryClick, not to onClick, so they reach the handler
            // MainRoute builds from the model.
            CategoriesItem(categories, onCategoryClick)
        }
        item {
            // The page list comes last, so its Column's 56 dp bottom padding is the end of the
            // scrollable content.
            WebViewColumn(screens = screensBottom, onClick = onClick)
        }
    }
}

/**
 * The text lives in local state here, unlike the catalog QueryField, which takes it from the
 * caller. queryClick is handed to both the Done handler and the leading icon, and each also holds
 * textVal to read the current text.
 */
@Composable
fun QueryField(
    queryClick: (String) -> Unit,
    onDone: () -> Unit = { }
) {

    // Plain remember is not saved across configuration changes. The typed text is also lost when
    // the LazyColumn disposes this item after it scrolls off screen.
    val textVal = remember {
        // Starts empty each time this item enters composition.
        mutableStateOf("")
    }

    AnimatedVisibility(visible = true, enter = fadeIn(), exit = fadeOut()) {
        // Pressing Done clears focus first and then passes the text exactly as typed; empty text
        // starts no search. Nothing trims or filters it.
        OutlinedTextField(
            value = textVal.value,
            onValueChange = QueryFieldTextChange(textVal),
            modifier = Modifier
                .fillMaxWidth()
                .scale(1f, 0.9f)
                .padding(
                    start = 16.dp,
                    top = 30.dp,
                    end = 16.dp
                ),
            placeholder = searchPlaceholder,
            leadingIcon = { QueryFieldIcon(textVal, queryClick) },
            keyboardActions = KeyboardActions(
                onDone = QueryFieldKeyboardAction(onDone, textVal, queryClick)
            ),
            trailingIcon = {
                if (textVal.value.isNotEmpty()) {
                    // Clearing only resets the text. No query is sent and focus stays in the
                    // field.
                    IconButton(onClick = { textVal.value = "" }) {
                        // Example: text "" hides the clear icon, text "a" shows it.
                        Icon(
                            imageVector = Icons.Filled.Clear,
                            contentDescription = null
                        )
                    }
                }
            },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            singleLine = true,
            shape = RoundedCornerShape(4.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = Colors.DarkRalmevan,
                cursorColor = Colors.DarkRalmevan,
                focusedBorderColor = Colors.DarkRalmevan,
                unfocusedBorderColor = Colors.BorderColor,
            ),
        )
    }
}

/**
 * Lists the pages in their given order, one WebViewItem each; every click lambda captures its own
 * page and builds a WebviewContent.Custom from that page's title and id.
 */
@Composable
fun WebViewColumn(screens: List<WebViewPage>?, onClick: (MainScreenNavigationEvent) -> Unit) {

    // Top padding spaces the list from the categories item above it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 14.dp, bottom = 56.dp)
    ) {
        // A null list renders only the column's padding.
        screens?.forEach {
            // A page with a null title or id is still listed and clickable, but tapping it does
            // nothing.
            WebViewItem(
                it.title,
                it.subtitle,
                it.imageUrl,
                onClick = {
                    if (it.title != null && it.id != null)
                        onClick.invoke(
                            MainScreenNavigationEvent.WebView(
                                arg = WebviewContent.Custom(
                                    it.title,
                                    it.id
                                )
                            )
                        )
                }

            )
        }
    }
}

/**
 * One row: a fixed image, then title and description over a divider, with an arrow button at the
 * end; the row and the arrow both call the same onClick.
 */
@Composable
fun WebViewItem(
    title: String?,
    description: String?,
    drawable: String?,
    onClick: () -> Unit
) {
    // The 28 dp top padding is the gap above each row; there is no bottom padding, so the divider
    // inside the text column marks where a row ends.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // clickable comes before padding, so the padded area also responds to taps.
                onClick()
            }
            .padding(
                start = 8.dp,
                top = 28.dp,
                end = 2.dp
            ),
        verticalAlignment = Alignment.Top
    ) {
        // The image slot is fixed at 100×56 dp. A missing URL or failed load leaves an empty slot,
        // and the text keeps its position.
        AsyncImage(
            model = ImageRequest
                .Builder(LocalContext.current)
                .data(drawable)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .width(100.dp)
                .height(56.dp),
            onError = {

            },

        )
        // The Box takes the width left after the 100 dp image and lets the arrow button sit over
        // the end of the text column.
        Box(modifier = Modifier.fillMaxWidth()) {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .align(alignment = Alignment.CenterStart)
                    .padding(start = 16.dp, top = 5.dp)
            ) {
                // A null title or description becomes empty text rather than being skipped, so
                // every row keeps the same layout.
                Text(
                    text = title ?: "",
                    fontSize = 16.sp,
                    style = CustomTextStyles.TextDarkRalmevanW400
                )
                // The description has no line limit, so a long subtitle wraps and pushes the
                // divider further down.
                Text(
                    text = description ?: "",
                    fontSize = 14.sp,
                    style = CustomTextStyles.TextDarkRalmevanW400Transparent.copy(
                        letterSpacing = 0.25.sp,
                        lineHeight = 20.sp
                    )
                )
                // A 1 dp divider under each item's text, stopping 8 dp short of the end.
                Box(
                    modifier = Modifier
                        .padding(top = 14.dp, end = 8.dp)
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(Colors.LightGreyRalmevan)
                )
            }
            // The arrow takes its own taps, so it opens the page as the row does.
            IconButton(
                onClick = { onClick() },
                modifier = Modifier
                    .align(alignment = Alignment.CenterEnd)
                    .padding(bottom = 24.dp)
            ) {
                // The icon has no content description, and the button's 24 dp bottom padding lifts
                // it above the row's vertical centre.
                Icon(
                    painter = painterResource(id = R.drawable.pointer),
                    contentDescription = null
                )
            }

        }
    }
}
