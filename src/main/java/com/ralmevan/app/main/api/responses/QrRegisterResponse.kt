/*
 * Models a QR registration reply in which every field may be null.
 */
package com.ralmevan.app.main.api.responses

data class QrRegisterResponse(
    val id: String?,
    val userId: String?,
    val plastic: Int?,
    val metall: Int?,
    val status: Int?
)
