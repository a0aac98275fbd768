/*
 * Function object that passes each city string unchanged to the wrapped update callback.
 */
package com.ralmevan.app.ui.screens.profile

internal class UpdateCityAction(
    private val updateCityDadata: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(city: String) {
        updateCityDadata(city)
    }
}
