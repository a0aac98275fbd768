/*
 * Wraps a back-navigation callback as an action that forwards each call unchanged.
 */
package com.ralmevan.app.ui.screens.catalog.description

internal class ProductDescriptionBackAction(private val onBackClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackClick.invoke()
    }
}
