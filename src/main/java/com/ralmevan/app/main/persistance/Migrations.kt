/*
 * Schema upgrades from version 1 to 4, with one Migration object per step. Room chains the
 * registered steps, so a version-1 database runs all three in order.
 */
package com.ralmevan.app.main.persistance

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migrations {
    object v1_2 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The new column is nullable, so existing rows get NULL.
            database.execSQL("ALTER TABLE PROFILE ADD COLUMN fullName TEXT")
        }
    }

    object v2_3 : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The columns and key must match the AdultDisclaimerSeen entity, or Room's schema
            // check fails after the migration.
            val query = """
                CREATE TABLE IF NOT EXISTS AdultDisclaimerSeen(
                    categoryId TEXT NOT NULL,
                    PRIMARY KEY(categoryId)
                )
            """.trimIndent()

            database.execSQL(query)
        }

    }

    object v3_4 : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // address is TEXT because DbConverter stores DaDataSuggestions as JSON.
            val query = """
                CREATE TABLE IF NOT EXISTS LastAddress(
                    id INTEGER NOT NULL,
                    address TEXT,
                    PRIMARY KEY(id)
                )
            """.trimIndent()

            database.execSQL(query)
        }

    }

}
