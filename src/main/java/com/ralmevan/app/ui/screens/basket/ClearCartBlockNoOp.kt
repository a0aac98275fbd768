/*
 * A zero-argument callback whose invocation has no effect at all.
 */
package com.ralmevan.app.ui.screens.basket

private object ClearCartBlockNoOp : () -> Unit {
    override fun invoke() {}
}
