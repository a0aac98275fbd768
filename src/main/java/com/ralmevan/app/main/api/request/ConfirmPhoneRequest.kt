/*
 * Body for the second phone-login step: the phone number plus the confirmation code.
 */
package com.ralmevan.app.main.api.request

data class ConfirmPhoneRequest(
    val phoneNumber: String,
    val code: String
)
