package com.elvivan.clientapp.models

import com.elvivan.clientapp.utils.StringUtils
import com.google.gson.annotations.SerializedName

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Holds a fare and time for each of two options (1c and 2c) on one sub-route.
 */
@StabilityInferred(parameters = 1)
data class PriceInfo(
    @SerializedName("TaxiGroup") val taxiGroup: TaxiGroup,
    @SerializedName("SubRouteName") val subRouteName: String,
    @SerializedName("Distance") val distance: Int,
    @SerializedName("Time_1c") val time_1c: Double,
    @SerializedName("Price_1c") val price_1c: Int,
    @SerializedName("Time_2c") val time_2c: Double,
    @SerializedName("Price_2c") val price_2c: Int
) {
    /** The sub-route with its distance, as the fare list shows it. */
    val routeName: String get() = "$subRouteName ($distance km)"

    /** The one-way fare, then the round trip's when it has one. */
    val priceString: String
        get() = listOf(price_1c, price_2c).filter { it > 0 }.joinToString(" / ") { StringUtils.formatVnd(it.toLong()) }
}
