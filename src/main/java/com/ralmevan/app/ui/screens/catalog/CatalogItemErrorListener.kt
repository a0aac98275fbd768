/*
 * Image load error callback that ignores the error and returns Unit.
 */
package com.ralmevan.app.ui.screens.catalog

import coil.compose.AsyncImagePainter

@SuppressWarnings("unused")
private object CatalogItemErrorListener : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(error: AsyncImagePainter.State.Error) = Unit
}
