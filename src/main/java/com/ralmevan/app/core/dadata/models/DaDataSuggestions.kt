package com.ralmevan.app.core.dadata.models

/**
 * One suggestion; also stored in Room as JSON for the last address.
 */
data class DaDataSuggestions(
    val value: String?,
    val unrestricted_value: String,
    val data: DaDataAddress?
)
