/*
 * An image-load error callback that ignores the error it receives.
 */
package com.ralmevan.app.ui.screens.main

import coil.compose.AsyncImagePainter

object WebViewItemErrorHandler : Function1<AsyncImagePainter.State.Error, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Error) { }
}
