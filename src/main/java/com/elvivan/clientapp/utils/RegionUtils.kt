/*
 * Reads the stored regions anew on each call and narrows them with ActionUtils.detectRegion.
 */
package com.elvivan.clientapp.utils

import android.location.Location
import com.elvivan.clientapp.R
import com.elvivan.clientapp.models.RegionInfo
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The regions the splash saved, and which of them a location lies in. */
object RegionUtils {

    /**
     * The region whose boundary holds the location; all the saved regions when there is no
     * location or it lies in none.
     */
    @JvmStatic
    fun getActiveRegions(location: Location?): List<RegionInfo> {
        // Gson returns null for a missing or empty stored string, and the elvis turns that into an
        // empty list.
        val regions: List<RegionInfo> = Gson().fromJson<List<RegionInfo>>(PersistentDataUtils.getString(R.string.saved_regions_info),
            object : TypeToken<List<RegionInfo>>() {}.type) ?: return emptyList()
        if (location == null) return regions
        val region = ActionUtils.detectRegion(LatLng(location.latitude, location.longitude))
        // When no region's call-centre id equals the detected one, e.g. 0 outside every boundary,
        // ifEmpty gives back the whole list.
        return regions.filter { it.locationCallCenter?.regionID == region }.ifEmpty { regions }
    }
}
