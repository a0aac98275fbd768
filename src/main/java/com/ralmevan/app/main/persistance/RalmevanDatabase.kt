/*
 * Room database over the Profile, AdultDisclaimerSeen and LastAddress tables, converting JSON
 * columns through DbConverter and exposing one DAO per table.
 */
package com.ralmevan.app.main.persistance

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ralmevan.app.main.api.responses.Profile

/**
 * Raising the version means adding a matching Migration so existing installs can upgrade to it.
 */
@TypeConverters(DbConverter::class)
@Database(
        entities = [
        Profile::class,
        AdultDisclaimerSeen::class,
        LastAddress::class,
    ],
        version = 4,
        exportSchema = true
)
abstract class RalmevanDatabase: RoomDatabase() {
    abstract fun profileDao(): ProfileDao
    abstract fun adultDisclaimerSeenDao(): AdultDisclaimerSeenDao
    abstract fun lastAddressDao(): LastAddressDao
}
