/*
 * Request body for DaDataApi; restrictValue goes out under the JSON key restrict_value.
 */
package com.ralmevan.app.core.dadata.models

import com.google.gson.annotations.SerializedName

data class DaDataRequest(
    val query: String?,
    val count: Int,
    val locations: List<Region>,
    @SerializedName("restrict_value")
    val restrictValue: Boolean?
)
