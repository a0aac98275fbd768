/*
 * A function object run when a dropdown item is chosen. Each instance is bound to one item and
 * shares the text and dismiss states with the menu that created it, so invoking it updates the
 * field and closes the menu.
 */
package com.ralmevan.app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Puts the chosen item into the text field with the cursor at its end,
 * closes the menu and reports the selection.
 */
internal class DebouncedDropDownMenuItemSelectAction internal constructor(
    private val textValueState: MutableState<TextFieldValue>,
    private val item: String,
    private val isDismiss: MutableState<Boolean>,
    private val itemSelected: Function1<String, Unit>,
) : () -> Unit {
    /**
     * Replacing the whole TextFieldValue, not only its text, also clears any earlier selection
     * range.
     */
    override fun invoke() {
        // For "Bergen" the cursor lands at TextRange(6, 6), after the text.
        this.textValueState.value = TextFieldValue(
            this.item,
            TextRange(this.item.length, this.item.length)
        )
        this.isDismiss.value = true
        // Runs last, so the callback sees the updated text and the dismiss flag set to true.
        this.itemSelected.invoke(this.item)
    }
}
