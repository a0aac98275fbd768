/*
 * A shared callback that discards every payment state change passed to it.
 */
package com.ralmevan.app.ui.screens.basket.ordering

object PayBlockIgnoreState : (OrderingPaymentState) -> Unit {
    override fun invoke(state: OrderingPaymentState) {

    }
}
