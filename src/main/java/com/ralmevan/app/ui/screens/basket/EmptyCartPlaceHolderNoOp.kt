/*
 * A zero-argument callback that does nothing when it is invoked.
 */
package com.ralmevan.app.ui.screens.basket

private object EmptyCartPlaceHolderNoOp : () -> Unit {
    override fun invoke() {}
}
