package com.elvivan.clientapp.models

/**
 * Capitalised property names are kept as they stand; any JSON mapping of this type by property
 * name depends on that exact casing.
 */
data class EntranceDetails(
    val Name: String,
    val Latitude: Double,
    val Longitude: Double,
    val Description: String,
    val IsMainEntrance: Boolean
)
