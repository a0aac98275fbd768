package com.ralmevan.app.main.api.request

/**
 * Body for login: the phone number the code is sent to.
 */
data class LoginRequest(
    val phoneNumber: String
)
