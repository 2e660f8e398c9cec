package com.elvivan.clientapp.models

import com.google.gson.annotations.SerializedName

/**
 * A call-centre price parameter of a region.
 */
data class ProvincialRegionFee(
    @SerializedName("Name") val name: String,
    @SerializedName("Value") val value: Double
)
