/*
 * Dagger module that builds a single Room database and hands out its DAOs as singletons. Each DAO
 * provider takes that same database instance, so every DAO works against one open database. The
 * Room builder accumulates migrations across its three separate addMigrations calls.
 */
package com.ralmevan.app.di

import android.content.Context

import androidx.room.Room

import com.ralmevan.app.main.persistance.AdultDisclaimerSeenDao
import com.ralmevan.app.main.persistance.RalmevanDatabase
import com.ralmevan.app.main.persistance.LastAddressDao
import com.ralmevan.app.main.persistance.Migrations
import com.ralmevan.app.main.persistance.ProfileDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class PersistanceModule {
    /**
     * Room chains the registered migrations by their start and end versions to upgrade an existing
     * file. No destructive fallback is set, so if no chain reaches the current schema version,
     * opening the database throws instead of wiping data.
     */
    @Singleton
    @Provides
    fun provideDatabase(context: Context): RalmevanDatabase {
        // "ralmevanDB" is the database file name; changing it opens a new empty database.
        return Room.databaseBuilder(context, RalmevanDatabase::class.java, "ralmevanDB")
            .addMigrations(
                Migrations.v1_2,
            )
            .addMigrations(
                Migrations.v2_3,
            )
            .addMigrations(
                Migrations.v3_4,
            )
            .build()
    }

    @Singleton
    @Provides
    fun provideProfileDao(db: RalmevanDatabase): ProfileDao = db.profileDao()

    @Singleton
    @Provides
    fun provideAdultDisclaimerSeenDao(db: RalmevanDatabase): AdultDisclaimerSeenDao = db.adultDisclaimerSeenDao()

    @Singleton
    @Provides
    fun provideLastAddressDao(db: RalmevanDatabase): LastAddressDao = db.lastAddressDao()
}
