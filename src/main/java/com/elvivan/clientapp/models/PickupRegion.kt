/*
 * Holds a named region whose boundary points convert to map coordinates.
 */
package com.elvivan.clientapp.models

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

/**
 * Represents a pickup region
 */
data class PickupRegion(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("coordinates") val coordinates: List<Coordinate>
) {
    /**
     * Keeps the input order, one LatLng per Coordinate, and an empty list gives an empty result.
     */
    fun toLatLngList(): List<LatLng> = coordinates.map { LatLng(it.lat, it.lng) }
}
