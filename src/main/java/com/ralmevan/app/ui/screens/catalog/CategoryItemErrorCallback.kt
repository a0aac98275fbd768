/*
 * A private callback that receives an image loading error state and ignores it.
 */
package com.ralmevan.app.ui.screens.catalog

import coil.compose.AsyncImagePainter

private data object CategoryItemErrorCallback : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(p1: AsyncImagePainter.State.Error) = Unit
}
