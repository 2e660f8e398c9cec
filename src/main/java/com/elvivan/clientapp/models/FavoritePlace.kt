package com.elvivan.clientapp.models

import com.google.android.gms.maps.model.LatLng

/**
 * Simple data class for a user-favorite place.
 */
data class FavoritePlace(
    val name: String,
    val address: String,
    val location: LatLng
)
