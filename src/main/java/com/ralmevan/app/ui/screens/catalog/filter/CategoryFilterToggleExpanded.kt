/*
 * A callback that inverts the held expanded state, so each call switches it between true and
 * false.
 */
package com.ralmevan.app.ui.screens.catalog.filter

import androidx.compose.runtime.MutableState

private class CategoryFilterToggleExpanded(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
