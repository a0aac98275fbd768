/*
 * Room access to LastAddress: read a row, insert or replace by id, or clear the table.
 */
package com.ralmevan.app.main.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LastAddressDao {
    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM LastAddress")
    suspend fun get(): LastAddress?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(value: LastAddress): Long

    @Query("DELETE FROM LastAddress")
    fun clear()
}
