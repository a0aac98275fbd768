/*
 * Function object that passes each city id unchanged to the wrapped callback.
 */
package com.ralmevan.app.ui.screens.profile

internal class CitySelectedAction(
    private val citySelected: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(cityId: String) {
        citySelected(cityId)
    }
}
