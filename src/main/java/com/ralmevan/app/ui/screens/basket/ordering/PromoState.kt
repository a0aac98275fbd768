/*
 * Promo field state. It is valid exactly while valid is true.
 */
package com.ralmevan.app.ui.screens.basket.ordering

import com.ralmevan.app.ui.screens.signinsignup.TextFieldState

data class PromoState(var valid: Boolean = true) : TextFieldState({ valid }, ::promoValidationError)
