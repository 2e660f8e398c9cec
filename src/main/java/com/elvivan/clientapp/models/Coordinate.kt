/*
 * Latitude and longitude pair, which Gson reads from keys lat and lng.
 */
package com.elvivan.clientapp.models

import com.google.gson.annotations.SerializedName

data class Coordinate(
    @SerializedName("lat")
    val lat: Double,
    
    @SerializedName("lng")
    val lng: Double
)
