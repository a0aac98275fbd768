/*
 * Room access to the cached Profile. replace deletes every row and then inserts the new one, both
 * inside one transaction.
 */
package com.ralmevan.app.main.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ralmevan.app.main.api.responses.Profile
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileDao {
    @Query("SELECT * FROM Profile")
    fun dataFlow(): Flow<Profile?>

    @Query("SELECT * FROM Profile")
    suspend fun get(): Profile?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(value: Profile): Long

    @Query("DELETE FROM Profile")
    fun delete()

    /**
     * Inside the transaction, dataFlow observers are notified only after the insert, so they never
     * see an empty table in between.
     */
    @Transaction
    suspend fun replace(value: Profile) {
        delete()
        insert(value)
    }
}
