package com.elvivan.clientapp.models

/**
 * assets/place_details_version.json: the version of the bundled place data.
 */
data class PlaceDataVersion(
    val version: String,
    val lastUpdated: String
)
