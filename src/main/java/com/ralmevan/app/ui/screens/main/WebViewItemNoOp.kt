/*
 * A shared zero-argument callback with an empty body.
 */
package com.ralmevan.app.ui.screens.main

object WebViewItemNoOp : Function0<Unit> {
    override fun invoke() { }
}
