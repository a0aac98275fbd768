/*
 * A basket callback that ignores both the product id and the operation flag.
 */
package com.ralmevan.app.ui.screens.catalog.description

internal object NoOpSendInBasket : (String, Boolean) -> Unit {
    override fun invoke(productId: String, minusOperation: Boolean) {
    }
}
