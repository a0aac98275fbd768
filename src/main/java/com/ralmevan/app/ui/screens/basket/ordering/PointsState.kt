/*
 * A text-field state whose validity is just the mutable valid flag, with errors from
 * promoValidationError.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.ui.screens.signinsignup.TextFieldState

data class PointsState(var valid: Boolean = true, var max: Int? = null) : TextFieldState({ valid }, ::promoValidationError)
