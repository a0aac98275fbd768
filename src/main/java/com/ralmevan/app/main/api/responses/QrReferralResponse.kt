/*
 * Holds a user id with a QR URL and link, each nullable.
 */
package com.ralmevan.app.main.api.responses

data class QrReferralResponse(
    val userId: String?,
    val qrUrl: String?,
    val qrLink: String?
)
