/*
 * Room entity holding an address keyed by id, stored as JSON through DbConverter.
 */
package com.ralmevan.app.main.persistance

import androidx.room.Entity
import com.ralmevan.app.core.dadata.models.DaDataSuggestions

@Entity(primaryKeys = ["id"])
class LastAddress(
    val id: Long,
    val address: DaDataSuggestions?
)
