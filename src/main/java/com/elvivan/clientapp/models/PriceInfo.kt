package com.elvivan.clientapp.models

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Holds a fare and time for each of two options (1c and 2c) on one sub-route.
 */
@StabilityInferred(parameters = 1)
data class PriceInfo(
    val TaxiGroup: TaxiGroup,
    val SubRouteName: String,
    val Distance: Int,
    val Time_1c: Double,
    val Price_1c: Int,
    val Time_2c: Double,
    val Price_2c: Int
)
