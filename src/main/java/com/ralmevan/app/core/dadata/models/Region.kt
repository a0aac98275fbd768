package com.ralmevan.app.core.dadata.models

/**
 * Limits suggestions to one city; a null city limits nothing.
 */
data class Region(
    val city: String?
)
