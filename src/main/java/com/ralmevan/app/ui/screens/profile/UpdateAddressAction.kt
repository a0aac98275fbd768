/*
 * Function object that passes each address string unchanged to the wrapped update callback.
 */
package com.ralmevan.app.ui.screens.profile

internal class UpdateAddressAction(
    private val updateAddressDadata: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(address: String) {
        updateAddressDadata(address)
    }
}
