/*
 * Address parts of one suggestion; every field is nullable.
 */
package com.ralmevan.app.core.dadata.models

data class DaDataAddress(
    val country: String?,
    val city: String?,
    val street: String?,
    val house: String?,
    val flat: String?,
    val fias_id: String?
)
