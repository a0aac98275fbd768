/*
 * Holds tokens and scope; @SerializedName maps the snake_case JSON keys onto these camelCase
 * properties.
 */
package com.ralmevan.app.main.api.responses

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?,
    @SerializedName("scope")
    val scope: String?,
    )
