package com.elvivan.clientapp.managers

import android.content.Context
import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elvivan.clientapp.models.PickupRegion
import com.elvivan.clientapp.utils.GeoPolygonUtils

/**
 * Holds the pickup regions read from assets, loaded once and kept for the process lifetime.
 */
object PickupRegionManager {

    private const val REGIONS_FILE = "pickup-guides/regions.json"

    private val gson = Gson()
    private var regionCache: List<PickupRegion>? = null
    private var appContext: Context? = null

    /**
     * Initialize with application context and load the regions.
     */
    fun initialize(context: Context) {
        appContext = context.applicationContext
        loadRegions()
    }

    /**
     * Load pickup regions from assets/pickup-guides/regions.json.
     * Result is cached in memory.
     */
    private fun loadRegions() {
        // A loaded list, even an empty one after a failure, is never read again; only a null cache
        // triggers a load.
        if (regionCache != null) return

        try {
            val jsonString = appContext?.assets?.open(REGIONS_FILE)
                ?.bufferedReader(Charsets.UTF_8)
                ?.use { it.readText() }

            // Without a context nothing is loaded and the cache stays null, so getRegions()
            // retries on each call until initialize() has run.
            if (jsonString != null) {
                val type = object : TypeToken<List<PickupRegion>>() {}.type
                regionCache = gson.fromJson(jsonString, type)
                Log.d("PickupRegionManager", "Loaded ${regionCache?.size ?: 0} pickup regions")
            }
        } catch (e: Exception) {
            Log.e("PickupRegionManager", "Failed to load regions from $REGIONS_FILE", e)
            // A parse or read failure caches an empty list, so later lookups return no region
            // without rereading the file.
            regionCache = emptyList()
        }
    }

    /**
     * Get all loaded pickup regions.
     */
    fun getRegions(): List<PickupRegion> {
        if (regionCache == null) loadRegions()
        return regionCache ?: emptyList()
    }

    /**
     * Find the pickup region matching the given GPS coordinates.
     * @param location LatLng of the pickup location
     * @return matching PickupRegion or null if not in any region
     */
    fun findRegionForLocation(location: LatLng): PickupRegion? {
        // Regions are tested in file order and the first containing polygon wins, so overlapping
        // regions resolve by their order in regions.json.
        return getRegions().firstOrNull { region ->
            GeoPolygonUtils.isPointInPolygon(location, region.toLatLngList())
        }
    }

    /**
     * Find the pickup region matching the given GPS coordinates.
     * @param latitude Latitude
     * @param longitude Longitude
     * @return matching PickupRegion or null if not in any region
     */
    fun findRegionForLocation(latitude: Double, longitude: Double): PickupRegion? {
        return findRegionForLocation(LatLng(latitude, longitude))
    }

    /**
     * Get a specific region by ID.
     */
    fun getRegionById(regionId: String): PickupRegion? {
        return getRegions().firstOrNull { it.id == regionId }
    }

    /**
     * Check if a location is within any pickup region.
     */
    fun isInPickupRegion(location: LatLng): Boolean {
        return findRegionForLocation(location) != null
    }
}
