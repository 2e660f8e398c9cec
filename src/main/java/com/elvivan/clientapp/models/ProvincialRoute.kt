package com.elvivan.clientapp.models

import com.google.gson.annotations.SerializedName

/**
 * A provincial route of a region.
 */
data class ProvincialRoute(
    @SerializedName("ID") val id: Int,
    @SerializedName("RouteName") val routeName: String
)
