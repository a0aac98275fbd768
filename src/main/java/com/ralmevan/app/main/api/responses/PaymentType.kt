/*
 * Holds a payment type's id, numeric type and name, each defaulting to null.
 */
package com.ralmevan.app.main.api.responses

data class PaymentType(
    val id: String? = null,
    val type: Int? = null,
    val name: String? = null
)
