/*
 * Wraps a basket callback and passes the product id and minus flag to it unchanged on every call.
 */
package com.ralmevan.app.ui.screens.catalog.description

internal class SendInBasketAction(
    private val sendInBasket: (String, Boolean) -> Unit,
) : (String, Boolean) -> Unit {
    override fun invoke(productId: String, minusOperation: Boolean) {
        sendInBasket.invoke(productId, minusOperation)
    }
}
