/*
 * Room type converters that store ExtraProperty, LoyaltyProgramDetails and DaDataSuggestions
 * columns as JSON text, all through one Gson instance. Each type has one method that writes JSON
 * and one that reads it back. Room matches the pair by their parameter and return types.
 */
package com.ralmevan.app.main.persistance

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ralmevan.app.core.dadata.models.DaDataSuggestions
import com.ralmevan.app.main.api.responses.ExtraProperty
import com.ralmevan.app.main.api.responses.LoyaltyProgramDetails
import javax.inject.Inject

class DbConverter @Inject constructor() {
    private val gson: Gson = GsonBuilder().create()

    @TypeConverter
    fun fromExtraProperty(extraProperty: ExtraProperty?): String = gson.toJson(extraProperty)

    @TypeConverter
    fun toExtraProperty(data: String?): ExtraProperty? = gson.fromJson(data, ExtraProperty::class.java)

    @TypeConverter
    fun fromLoyaltyProgramDetails(loyaltyProgramDetails: LoyaltyProgramDetails?): String =
        gson.toJson(loyaltyProgramDetails)

    @TypeConverter
    fun toLoyaltyProgramDetails(data: String?): LoyaltyProgramDetails? =
        gson.fromJson(data, LoyaltyProgramDetails::class.java)

    @TypeConverter
    fun fromAddress(address: DaDataSuggestions?): String = gson.toJson(address)

    @TypeConverter
    fun toAddress(data: String?): DaDataSuggestions? = gson.fromJson(data, DaDataSuggestions::class.java)
}
