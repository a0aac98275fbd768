/*
 * Room queries over the AdultDisclaimerSeen table: observe it, read every row, insert one, or
 * clear it.
 */
package com.ralmevan.app.main.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface AdultDisclaimerSeenDao {
    @Query("SELECT * FROM AdultDisclaimerSeen")
    fun dataFlow(): Flow<AdultDisclaimerSeen?>

    @Query("SELECT * FROM AdultDisclaimerSeen")
    suspend fun get(): List<AdultDisclaimerSeen>

    /**
     * REPLACE overwrites an existing categoryId instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(value: AdultDisclaimerSeen): Long

    /**
     * Not suspend, so callers must run it off the main thread.
     */
    @Query("DELETE FROM AdultDisclaimerSeen")
    fun delete()
}
