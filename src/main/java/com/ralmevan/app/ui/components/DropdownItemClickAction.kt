/*
 * Click handler for one dropdown item that drops focus and reports the item.
 */
package com.ralmevan.app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class DropdownItemClickAction internal constructor(
    private val focusManager: FocusManager,
    private val onChangeSelected: Function1<Any, Unit>,
    private val item: Any,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        this.focusManager.clearFocus()
        this.onChangeSelected.invoke(this.item)
        // The menu collapses only after the selection callback has returned, so the callback still
        // sees expanded as true.
        this.expanded.value = false
    }
}
