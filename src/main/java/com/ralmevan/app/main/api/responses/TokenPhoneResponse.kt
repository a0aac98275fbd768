/*
 * Carries access and refresh tokens, their expiry values and token type.
 */
package com.ralmevan.app.main.api.responses

data class TokenPhoneResponse(
    val accessToken: String?,
    val refreshToken: String?,
    val expiresIn: Int?,
    val refreshExpiresIn: Int?,
    val tokenType: String?,
    )
