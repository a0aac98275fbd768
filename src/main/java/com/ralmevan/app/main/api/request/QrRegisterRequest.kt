package com.ralmevan.app.main.api.request

/**
 * Body for registerQr: the scanned loyalty code.
 */
data class QrRegisterRequest(
    val code: String
)
