/*
 * Suspending Room queries over the entrances table: fetch by place, nearest to a point, replacing
 * bulk insert and full wipe.
 */
package com.elvivan.clientapp.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EntranceDao {
    @Query("SELECT * FROM entrances WHERE placeId = :placeId")
    suspend fun getEntrancesForPlace(placeId: String): List<Entrance>

    /**
     * Orders by the squared latitude and longitude gaps in degrees; from (0,0), a row at (0.1,0.1)
     * scores 0.02 and comes before one at (0.2,0), which scores 0.04.
     */
    @Query("SELECT * FROM entrances ORDER BY ((latitude - :lat)*(latitude - :lat) + (longitude - :lng)*(longitude - :lng)) ASC LIMIT :limit")
    suspend fun getNearestEntrances(lat: Double, lng: Double, limit: Int): List<Entrance>

    /**
     * REPLACE overwrites any row whose id already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entrances: List<Entrance>)

    @Query("DELETE FROM entrances")
    suspend fun deleteAll()
}
