/*
 * Room entity: one entrance of a place, stored as a row of the entrances table and linked to its
 * Place row by placeId.
 */
package com.elvivan.clientapp.models

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a Place also deletes its entrances, and the placeId index serves lookups by place.
 */
@Entity(
    tableName = "entrances",
    foreignKeys = [
        ForeignKey(
            entity = Place::class,
            parentColumns = ["placeId"],
            childColumns = ["placeId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["placeId"])]
)
/**
 * Leaving id at 0 lets Room assign the key on insert.
 */
data class Entrance(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val placeId: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val description: String,
    val isMainEntrance: Boolean
)
