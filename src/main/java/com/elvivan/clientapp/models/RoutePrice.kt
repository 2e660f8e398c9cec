package com.elvivan.clientapp.models

import com.google.gson.annotations.SerializedName

/**
 * The prices of one taxi group on a route, one per sub-route.
 */
data class RoutePrice(
    @SerializedName("TaxiGroup") val taxiGroup: TaxiGroup,
    @SerializedName("PriceInfo") var priceInfo: MutableList<PriceInfo>?
)
