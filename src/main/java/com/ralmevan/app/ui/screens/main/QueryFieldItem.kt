/*
 * Places the query field in a lazy list item and clears keyboard focus through the given
 * FocusManager when the field reports done.
 */
package com.ralmevan.app.ui.screens.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager

@Composable
fun LazyItemScope.QueryFieldItem(queryClick: (String) -> Unit, focusManager: FocusManager) {
    QueryField(
        queryClick = queryClick,
        onDone = { focusManager.clearFocus() }
    )
}
