/*
 * Reads and writes the places table for suspending callers. getPlaceById returns null when no row
 * has that key. The nearest-place query ranks by the same squared-degree distance that
 * EntranceDao_Impl uses.
 */
package com.elvivan.clientapp.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PlaceDao {
    /**
     * When a placeId already exists, REPLACE deletes the old row first. With foreign keys on, that
     * delete cascades to the place's entrances, so entrances must be inserted after their places.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(places: List<Place>)

    @Query("SELECT * FROM places")
    suspend fun getAllPlaces(): List<Place>

    /**
     * limit defaults to ten when a Kotlin caller leaves it out.
     */
    @Query("SELECT * FROM places ORDER BY ((latitude - :lat)*(latitude - :lat) + (longitude - :lng)*(longitude - :lng)) ASC LIMIT :limit")
    suspend fun getNearestPlaces(lat: Double, lng: Double, limit: Int = 10): List<Place>

    @Query("DELETE FROM places")
    suspend fun deleteAll()

    @Query("SELECT * FROM places WHERE placeId = :placeId")
    suspend fun getPlaceById(placeId: String): Place?
}
