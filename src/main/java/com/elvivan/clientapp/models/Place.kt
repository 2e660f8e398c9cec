package com.elvivan.clientapp.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A landmark from the offline place data; its entrances refer to it by placeId.
 */
@Entity(tableName = "places")
data class Place(
    @PrimaryKey
    val placeId: String,
    val displayName: String?,
    val formattedAddress: String?,
    val latitude: Double,
    val longitude: Double,
    val createdDate: String?,
    val updatedDate: String?
)
