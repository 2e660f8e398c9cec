/*
 * Room row storing, for each data type, its version string, last-updated text and load time in
 * epoch milliseconds.
 */
package com.elvivan.clientapp.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "data_versions")
data class DataVersion(
    @PrimaryKey
    val dataType: String,
    val version: String,
    val lastUpdated: String,
    val loadedAt: Long = System.currentTimeMillis()  // Timestamp when loaded
)
