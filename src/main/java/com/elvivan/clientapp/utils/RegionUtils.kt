package com.elvivan.clientapp.utils

import android.location.Location
import com.elvivan.clientapp.R
import com.elvivan.clientapp.models.RegionBoundary
import com.elvivan.clientapp.models.RegionInfo
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The regions the splash saved, and which of them a location lies in. */
object RegionUtils {

    /**
     * The regions whose boundary holds the location; all the saved regions when there is no
     * location or it lies in none.
     */
    @JvmStatic
    fun getActiveRegions(location: Location?): List<RegionInfo> {
        val gson = Gson()
        val regions: List<RegionInfo> = gson.fromJson<List<RegionInfo>>(PersistentDataUtils.getString(R.string.saved_regions_info),
            object : TypeToken<List<RegionInfo>>() {}.type) ?: return emptyList()
        if (location == null) return regions
        val boundaries: List<RegionBoundary> = gson.fromJson<List<RegionBoundary>>(PersistentDataUtils.getString(R.string.saved_regions_boundary),
            object : TypeToken<List<RegionBoundary>>() {}.type) ?: return regions
        val point = LatLng(location.latitude, location.longitude)
        val inside = boundaries.filter { boundary ->
            GeoPolygonUtils.isPointInPolygon(point, boundary.boundary.orEmpty().map { LatLng(it.lat, it.lng) })
        }.map { it.regionID }
        return regions.filter { it.locationCallCenter?.regionID in inside }.ifEmpty { regions }
    }
}
