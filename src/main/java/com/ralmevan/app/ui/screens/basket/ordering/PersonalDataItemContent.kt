/*
 * Renders the personal data block as a single lazy list item. It passes the caller's change
 * callback through a remembered wrapper. It also builds a city-focus action that scrolls the list
 * with an animation and then asks the city field for focus. All inputs come in through the
 * constructor, and invoke must be called from inside a lazy list item.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A new instance with another callback refreshes only the change wrapper. focusOnCity keeps using
 * the scope, list state and requester it captured first.
 */
class PersonalDataItemContent(
    private val state: OrderingUiState,
    private val personalDataChange: (OrderingPersonalDataState) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val columnState: LazyListState,
    private val cityFocusRequester: FocusRequester
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        // The personalDataChange wrapper is remembered keyed on the callback; focusOnCity is
        // remembered unkeyed, so it keeps the first scope, list state and requester.
        PersonalDataBlock(
            state = state.personalDataState,
            personalDataChange = remember(personalDataChange) {
                { personalDataChange.invoke(it) }
            },
            // Scrolls to the city field, then focuses it
            focusOnCity = remember {
                {
                    // Scrolling suspends, so it runs in the scope; focus is requested only after
                    // the scroll ends.
                    coroutineScope.launch {
                        // Index 1 is the lazy list position this action scrolls to before
                        // focusing.
                        columnState.animateScrollToItem(1)
                        cityFocusRequester.requestFocus()
                    }
                }
            }
        )
    }
}
