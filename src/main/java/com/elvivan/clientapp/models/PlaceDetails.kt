package com.elvivan.clientapp.models

/**
 * One place of assets/place_details.json with its entrances.
 */
data class PlaceDetails(
    val placeId: String,
    val displayName: String?,
    val formattedAddress: String?,
    val latitude: Double,
    val longitude: Double,
    val createdDate: String?,
    val updatedDate: String?,
    val entrances: List<EntranceDetails> = emptyList()
)
