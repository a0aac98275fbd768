/*
 * Acts as a drag callback that shifts an image by writing the accumulated pointer movement into
 * two shared Compose states, so anything reading them recomposes with the new position.
 */
package com.ralmevan.app.ui.screens.qr

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

internal class ImageScannerDrag : Function2<PointerInputChange, Offset, Unit> {
    private val offsetX: MutableState<Float>
    private val offsetY: MutableState<Float>

    constructor(offsetX: MutableState<Float>, offsetY: MutableState<Float>) {
        this.offsetX = offsetX
        this.offsetY = offsetY
    }

    // Moves the image by the drag delta
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // Deltas add up, so drags of 10 then -4 on x leave offsetX 6 above its start.
        offsetX.value = offsetX.value + dragAmount.x
        offsetY.value = offsetY.value + dragAmount.y
    }
}
