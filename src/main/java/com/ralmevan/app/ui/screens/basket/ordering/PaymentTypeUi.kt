package com.ralmevan.app.ui.screens.basket.ordering

/**
 * Payment type UI model
 */
data class PaymentTypeUi(
    val type: Int,
    val name: String,
)
