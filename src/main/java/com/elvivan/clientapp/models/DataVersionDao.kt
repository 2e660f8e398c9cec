/*
 * Reads, upserts and deletes data_versions rows, each keyed by dataType.
 */
package com.elvivan.clientapp.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DataVersionDao {
    /**
     * Returns null when no row has this dataType; getVersionString fetches only the version
     * column.
     */
    @Query("SELECT * FROM data_versions WHERE dataType = :dataType")
    suspend fun getVersion(dataType: String): DataVersion?

    @Query("SELECT version FROM data_versions WHERE dataType = :dataType")
    suspend fun getVersionString(dataType: String): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateVersion(dataVersion: DataVersion)

    /**
     * Deleting an absent dataType changes nothing; insertOrUpdateVersion replaces any row with the
     * same key.
     */
    @Query("DELETE FROM data_versions WHERE dataType = :dataType")
    suspend fun deleteVersion(dataType: String)
}
