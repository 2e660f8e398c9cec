/*
 * Keeps the local place and entrance tables in step with place data bundled as app assets, and
 * offers lookups over those tables. initializePlaceDataIfNeeded compares the version stored in the
 * data-version table with the version file in assets. On a first run or a mismatch it calls
 * loadPlacesFromAssets, which empties both tables, parses the bundled JSON, and inserts places and
 * then their flattened entrances. Only after that does it record the new version. All asset and
 * database work runs on the IO dispatcher, and the query methods pass straight through to the
 * DAOs.
 */
package com.elvivan.clientapp.models

import android.content.Context
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class PlaceRepository(
    private val db: AppDatabase,
    private val context: Context
) {
    companion object {
        /**
         * Key that ties the stored version row to this data set; both reading and writing the
         * version use it.
         */
        const val PLACE_DETAILS_DATA_TYPE = "place_details"
    }

    /**
     * Reads and parses the bundled version file on every call; a missing or malformed file throws,
     * which initializePlaceDataIfNeeded catches and logs.
     */
    private fun getAssetsDataVersion(): PlaceDataVersion {
        return context.assets.open("place_details_version.json")
            .bufferedReader()
            .use { it.readText() }
            .let { Gson().fromJson(it, PlaceDataVersion::class.java) }
    }

    /**
     * Null when no version row exists yet, as on a first run after install.
     */
    private suspend fun getCurrentDataVersion(): String? {
        return db.dataVersionDao().getVersionString(PLACE_DETAILS_DATA_TYPE)
    }

    private suspend fun clearExistingPlaceData() {
        db.placeDao().deleteAll()
        db.entranceDao().deleteAll()
    }

    /**
     * Stores the asset's version and lastUpdated under the place-details key. It runs only after a
     * load finished without throwing, so a failed load keeps the old version and the next
     * initialization loads again.
     */
    private suspend fun updateDataVersion(versionInfo: PlaceDataVersion) {
        db.dataVersionDao().insertOrUpdateVersion(
            DataVersion(
                dataType = PLACE_DETAILS_DATA_TYPE,
                version = versionInfo.version,
                lastUpdated = versionInfo.lastUpdated
            )
        )
    }

    suspend fun getEntrancesForPlace(placeId: String): List<Entrance> = db.entranceDao().getEntrancesForPlace(placeId)

    suspend fun getNearestEntrances(lat: Double, lng: Double, limit: Int = 10): List<Entrance> = db.entranceDao().getNearestEntrances(lat, lng, limit)

    suspend fun getNearestPlaces(lat: Double, lng: Double, limit: Int = 10): List<Place> = db.placeDao().getNearestPlaces(lat, lng, limit)

    /**
     * Can be called on every start because it reloads only when the versions differ; any error is
     * logged and swallowed, so callers never see a failure from here.
     */
    suspend fun initializePlaceDataIfNeeded() {
        withContext(Dispatchers.IO) {
            try {
                val currentVersion = getCurrentDataVersion()
                val versionInfo = getAssetsDataVersion()

                // Example: a stored "3" and an asset "4" differ, so the data reloads; a stored
                // null on first run also reloads; equal strings skip the load.
                if (currentVersion == null || currentVersion != versionInfo.version) {
                    Log.i("PlaceRepository", "Loading place data version: ${versionInfo.version}")
                    loadPlacesFromAssets()
                    updateDataVersion(versionInfo)
                } else {
                    Log.i("PlaceRepository", "Place data is up to date: version $currentVersion")
                }
            } catch (e: Exception) {
                Log.e("PlaceRepository", "Error initializing place data", e)
            }
        }
    }

    /**
     * Logs and then rethrows any error, unlike initializePlaceDataIfNeeded, so a direct caller
     * learns of the failure; by then both tables may already have been cleared.
     */
    suspend fun loadPlacesFromAssets() {
        withContext(Dispatchers.IO) {
            try {
                // Clear existing data
                clearExistingPlaceData()

                // Load places and entrances from JSON
                val json = context.assets.open("place_details.json").bufferedReader().use { it.readText() }
                // The anonymous TypeToken subclass keeps the full List<PlaceDetails> type, which
                // erasure would otherwise lose, so Gson builds PlaceDetails elements.
                val type = object : TypeToken<List<PlaceDetails>>() {}.type
                val placesWithEntrances: List<PlaceDetails> = Gson().fromJson(json, type)

                // Convert and insert places
                val places = placesWithEntrances.map { placeWithEntrances ->
                    Place(
                        placeId = placeWithEntrances.placeId,
                        displayName = placeWithEntrances.displayName,
                        formattedAddress = placeWithEntrances.formattedAddress,
                        latitude = placeWithEntrances.latitude,
                        longitude = placeWithEntrances.longitude,
                        createdDate = placeWithEntrances.createdDate,
                        updatedDate = placeWithEntrances.updatedDate
                    )
                }

                // Insert places
                db.placeDao().insertAll(places)

                // Convert and insert entrances
                val entrances = placesWithEntrances.flatMap { placeWithEntrances ->
                    placeWithEntrances.entrances.map { entranceJson ->
                        Entrance(
                            placeId = placeWithEntrances.placeId,
                            name = entranceJson.name,
                            latitude = entranceJson.latitude,
                            longitude = entranceJson.longitude,
                            description = entranceJson.description,
                            isMainEntrance = entranceJson.isMainEntrance
                        )
                    }
                }

                // Insert entrances
                db.entranceDao().insertAll(entrances)

                Log.i("PlaceRepository", "Successfully loaded ${places.size} places and ${entrances.size} entrances")
            } catch (e: Exception) {
                Log.e("PlaceRepository", "Error loading places from assets", e)
                throw e
            }
        }
    }

}
