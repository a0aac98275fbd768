package com.ralmevan.app.main.api.responses

/**
 * Pairs a user name with a code expiration string, both non-null.
 */
data class LoginResponse(
    val userName: String,
    val codeExpiration: String
)
