/*
 * Shows a promo banner carousel: a horizontal pager of remote images, with a row of dots under it
 * that marks the current page. ProductSlider owns the pager state and passes the current page to
 * DotsIndicator, which scrolls its own small dot row to keep that dot in view. An idle timer
 * writes a new event into shared state, and an effect keyed on that state moves the pager one page
 * forward. Tapping a banner opens its contentUrl in another app if it has one; otherwise it hands
 * the item's catalog filters to the caller.
 */
package com.ralmevan.app.ui.screens.main.slider

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.ralmevan.app.R
import com.ralmevan.app.main.api.responses.CatalogFilters
import com.ralmevan.app.main.api.responses.Item
import com.ralmevan.app.main.api.responses.Promo

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.cylatra.rolf.core.mvvm.Event

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ProductSlider(
    promo: Promo,
    onPromoClickListener: (CatalogFilters) -> Unit
) {

    val state = rememberPagerState()
    val context = LocalContext.current
    // Shared between the two effects below: the timer writes a new Event here, and each new value
    // restarts the effect keyed on it.
    val scrollEvent = remember { mutableStateOf<Event<Any>?>(null) }

    // Advances only when getContentIfNotHandled returns non-null. The pageCount check avoids a
    // modulo by zero when there are no items.
    LaunchedEffect(scrollEvent.value) {
        if (scrollEvent.value?.getContentIfNotHandled() != null && state.pageCount > 0) {
            // Wraps around at the end: with 3 pages on page 2, (2 + 1) % 3 = 0, so it returns to
            // the first banner.
            state.animateScrollToPage((state.currentPage + 1) % state.pageCount)
        }
    }

    // Auto-rotate the banner every 30 seconds; restarts whenever the page changes
    LaunchedEffect(state.currentPage) {
        delay(30000L)

        while (true) {
            // Each tick builds a new Event around a fresh Any(), so the value differs from the
            // last one and the effect above runs again.
            scrollEvent.value = Event(Any())
            delay(30000L)
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        // Null items give zero pages, and getOrNull keeps an out-of-range index from throwing.
        HorizontalPager(
            count = promo.items?.size ?: 0,
            state = state
        ) { page ->
            val item = promo.items?.getOrNull(page)
            if (item != null) {
                ItemSlider(item) { it ->
                    if (it.contentUrl != null) {
                        val openURL = Intent(Intent.ACTION_VIEW)
                        openURL.data = Uri.parse(it.contentUrl)
                        try {
                            // ActivityNotFoundException is raised when no installed app can handle
                            // the URI. It is caught and ignored, so the tap just has no effect.
                            ContextCompat.startActivity(context, openURL, null)
                        } catch (e: ActivityNotFoundException) {
                        }
                    } else {
                        it.catalogFiltres?.let { onPromoClickListener(it) }
                    }
                }
            }
        }
        DotsIndicator(promo.items?.size ?: 0, state.currentPage)
    }
}

@Composable
fun ItemSlider(
    item: Item,
    onItemClickListener: (item: Item) -> Unit
) {
    // The outer Box sets the fixed 173dp banner height. Its clickable has an empty action; the
    // listener is attached only to the inner Box.
    Box(
        Modifier
            .fillMaxWidth()
            .height(173.dp)
            .clickable { }
    ) {
        Box(Modifier.clickable { onItemClickListener(item) }, contentAlignment = Alignment.Center) {
            val context = LocalContext.current
            // Shows the placeholder until the image loads, and crops the image to fill the banner.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(item.contentImageUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(R.drawable.ic_placeholder_large_padding_173x133),
                onError = { },
                contentScale = ContentScale.Crop
            )

        }
    }
}

@Composable
fun DotsIndicator(
    totalDots: Int,
    selectedIndex: Int
) {
    val state = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // visibleItemsInfo is empty until the row has been laid out once, so this scroll correction is
    // skipped on the first composition.
    if (state.layoutInfo.visibleItemsInfo.isNotEmpty()) {
        // Example: dots 0 to 5 are visible and dot 5 is selected. 5 > 5 - 1, so the row scrolls to
        // start two dots further on.
        if (selectedIndex > state.layoutInfo.visibleItemsInfo.last().index - 1) { //if scroll down pos > last visible item -> offset
            coroutineScope.launch { state.animateScrollToItem(state.firstVisibleItemIndex + 2) }
        }

        if (selectedIndex < state.firstVisibleItemIndex) { // if scroll up pos < first visible item -> offset
            // Scrolls back two dots, clamped at 0 so the target index never goes negative.
            coroutineScope.launch { state.animateScrollToItem((state.firstVisibleItemIndex - 2).coerceAtLeast(0)) }
        }
    }

    Box(Modifier
        .fillMaxWidth()
        .padding(top = 10.dp, start = 121.dp, end = 121.dp), contentAlignment = Alignment.TopCenter
    ) {
        // A fixed 133dp window with user scrolling turned off, so the dots move only through the
        // programmatic scrolls above.
        LazyRow(
            modifier = Modifier
                .width(133.dp)
                .wrapContentHeight(),
            state = state,
            userScrollEnabled = false,
            horizontalArrangement = Arrangement.Center,

            ) {
            items(totalDots) { index ->
                if (index == selectedIndex) {
                    Box(
                        Modifier
                            .size(7.dp)
                            .clip(CircleShape)
                            .background(dotsColor(true))
                    )
                } else {
                    Box(
                        Modifier
                            .size(7.dp)
                            .clip(CircleShape)
                            .background(dotsColor(false))
                    )
                }

                // Puts a 2dp padding on each side, 4dp in total, after every dot except the last.
                if (index != totalDots - 1) {
                    Spacer(Modifier.padding(horizontal = 2.dp))
                }
            }
        }
    }
}

/**
 * Both colors share the same RGB; the unselected one has alpha 0x4D, about 30% opacity.
 */
fun dotsColor(isSelected: Boolean): Color =
    if (isSelected) {
        Color(0xFF99A2AD)
    } else {
        Color(0x4D99A2AD)
    }

@Preview("dotIndicator")
@Composable
fun PreviewDots() {

}
