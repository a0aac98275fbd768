/*
 * Layout callback that records the measured pixel size of a laid-out element into shared state.
 */
package com.ralmevan.app.ui.screens.catalog.filter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

private class CategoryFilterSizeListener(
    private val textFieldSize: MutableState<Size>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        // toSize turns the integer size into a float Size, so 320x56 becomes 320.0x56.0.
        textFieldSize.value = it.size.toSize()
    }
}
