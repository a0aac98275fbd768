/*
 * A callback that sets the held expanded state to false, so repeated calls leave it false.
 */
package com.ralmevan.app.ui.screens.catalog.filter

import androidx.compose.runtime.MutableState

private class CategoryFilterDismissMenu(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
