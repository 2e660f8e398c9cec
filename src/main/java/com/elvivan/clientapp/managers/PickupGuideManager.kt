package com.elvivan.clientapp.managers

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.google.gson.Gson
import com.elvivan.clientapp.models.PickupGuide
import java.util.Locale

object PickupGuideManager {

    private const val PICKUP_GUIDES_PATH = "pickup-guides"
    private const val PREF_GUIDE_DISMISSED_PREFIX = "guide_dismissed_"

    private val gson = Gson()
    private var appContext: Context? = null

    // In-memory cache for loaded guides (keyed by region ID, plus route if given)
    private val guideCache = mutableMapOf<String, PickupGuide>()

    /**
     * Initialize with application context.
     */
    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * Load a pickup guide for the given region.
     * @param regionId The region identifier
     * @param route Optional route direction
     * @return PickupGuide if found, null otherwise
     */
    fun loadGuide(regionId: String, route: String? = null): PickupGuide? {
        // Route-specific guides are cached apart from the region's plain guide, e.g. region "r1"
        // with route "N" uses key "r1_N", without route just "r1".
        val cacheKey = if (route != null) "${regionId}_${route}" else regionId

        // Only successful loads are cached, so a missing or broken file is retried on every call.
        guideCache[cacheKey]?.let { return it }

        val fileName = buildGuideFileName(regionId, route)

        return try {
            // Before initialize() appContext is null, jsonString stays null and the call returns
            // null as if the file were absent.
            val jsonString = appContext?.assets?.open("$PICKUP_GUIDES_PATH/$fileName")
                ?.bufferedReader(Charsets.UTF_8)
                ?.use { it.readText() }

            if (jsonString != null) {
                val guide = gson.fromJson(jsonString, PickupGuide::class.java)
                guideCache[cacheKey] = guide
                Log.d("PickupGuideManager", "Loaded guide: $fileName")
                guide
            } else {
                Log.w("PickupGuideManager", "Guide file not found: $fileName")
                null
            }
        } catch (e: Exception) {
            Log.e("PickupGuideManager", "Failed to load guide: $fileName", e)
            null
        }
    }

    /**
     * Get the current locale string for localized text selection.
     */
    fun getCurrentLocale(): String {
        return Locale.getDefault().language
    }

    /**
     * Resolve a drawable resource ID from a drawable name string.
     * @param context Android context
     * @param drawableName The drawable name (without extension)
     * @return The resource ID, or 0 if not found
     */
    fun getDrawableId(context: Context, drawableName: String): Int {
        return context.resources.getIdentifier(
            drawableName,
            "drawable",
            context.packageName
        )
    }

    /**
     * Check if guide was dismissed for this booking + region combo.
     */
    fun isGuideDismissed(bookingId: String, regionId: String): Boolean {
        // The flag is scoped to both booking and region, so dismissing a guide in one booking
        // leaves it shown for later bookings.
        val key = "${PREF_GUIDE_DISMISSED_PREFIX}${bookingId}_${regionId}"
        return getPreferences()?.getBoolean(key, false) ?: false
    }

    /**
     * Mark guide as dismissed for this booking + region combo.
     */
    fun setGuideDismissed(bookingId: String, regionId: String) {
        val key = "${PREF_GUIDE_DISMISSED_PREFIX}${bookingId}_${regionId}"
        getPreferences()?.edit { putBoolean(key, true) }
        Log.d("PickupGuideManager", "Guide dismissed for booking=$bookingId, region=$regionId")
    }

    /**
     * Clear all dismissed guide states for a booking.
     */
    fun clearDismissedGuides(bookingId: String) {
        val preferences = getPreferences()
        preferences?.edit {
            // Prefix match without a separator: clearing booking "12" also removes keys of booking
            // "123".
            preferences.all?.keys
                ?.filter { it.startsWith("${PREF_GUIDE_DISMISSED_PREFIX}$bookingId") }
                ?.forEach { remove(it) }
        }
        Log.d("PickupGuideManager", "Cleared dismissed guides for booking=$bookingId")
    }

    private fun buildGuideFileName(regionId: String, route: String?): String {
        // Only the route is lowercased; regionId is used as given, e.g. ("r1", "North") gives
        // "r1_route_north.json".
        return if (route != null) {
            "${regionId}_route_${route.lowercase()}.json"
        } else {
            "$regionId.json"
        }
    }

    private fun getPreferences(): SharedPreferences? {
        return appContext?.getSharedPreferences("pickup_guide_prefs", Context.MODE_PRIVATE)
    }
}
