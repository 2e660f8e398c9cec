package com.elvivan.clientapp.models

import com.google.gson.annotations.SerializedName

/**
 * An entrance as assets/place_details.json writes it, with capitalised keys.
 */
data class EntranceDetails(
    @SerializedName("Name") val name: String,
    @SerializedName("Latitude") val latitude: Double,
    @SerializedName("Longitude") val longitude: Double,
    @SerializedName("Description") val description: String,
    @SerializedName("IsMainEntrance") val isMainEntrance: Boolean
)
