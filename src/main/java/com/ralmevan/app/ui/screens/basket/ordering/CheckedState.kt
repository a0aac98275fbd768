/*
 * Immutable wrapper around one Boolean flag that defaults to false.
 */
package com.ralmevan.app.ui.screens.basket.ordering

data class CheckedState (val isChecked: Boolean = false)
