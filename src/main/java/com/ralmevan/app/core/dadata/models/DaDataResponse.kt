/*
 * Response body for DaDataApi; suggestions is null when the field is absent.
 */
package com.ralmevan.app.core.dadata.models

data class DaDataResponse(
    val suggestions: List<DaDataSuggestions>?
)
