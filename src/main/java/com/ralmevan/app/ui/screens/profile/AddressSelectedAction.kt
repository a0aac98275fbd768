/*
 * Function object that passes each address string unchanged to the wrapped callback.
 */
package com.ralmevan.app.ui.screens.profile

internal class AddressSelectedAction(
    private val addressSelected: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(address: String) {
        addressSelected(address)
    }
}
