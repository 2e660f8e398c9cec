/*
 * Describes pickup instructions for one region, with texts per locale looked up through a fallback
 * chain.
 */
package com.elvivan.clientapp.models

import com.google.gson.annotations.SerializedName

/**
 * Represents custom pickup instructions for a region
 */
data class PickupGuide(
    @SerializedName("region_id") val regionId: String,
    @SerializedName("route") val route: String? = null,
    @SerializedName("pickup_location") val pickupLocation: String,
    @SerializedName("staff_available") val staffAvailable: Boolean,
    @SerializedName("locales") val locales: Map<String, LocalizedGuide>
) {
    /**
     * Tries the requested locale, then vi, then en: with only en present, a request for fr gets
     * en, and an empty map throws.
     */
    fun getLocalizedGuide(locale: String): com.elvivan.clientapp.models.LocalizedGuide {
        return locales[locale] ?: locales["vi"] ?: locales["en"]
        ?: throw IllegalStateException("No localization found for guide $regionId")
    }
}
