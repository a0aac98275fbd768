/*
 * CheckedPolicyBlock's default handler; with it, ticking the box leaves the shown state unchanged.
 */
package com.ralmevan.app.ui.screens.basket.ordering

/**
 * Accepts a CheckedState and ignores it; calling it changes nothing.
 */
object CheckedPolicyBlockChangeNoOp : (CheckedState) -> Unit {
    override fun invoke(checkedState: CheckedState) = Unit
}
