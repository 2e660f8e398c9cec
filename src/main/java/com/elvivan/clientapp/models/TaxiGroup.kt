/*
 * Price group read from ID and PriceGroupName; getID returns the same id for callers that use that
 * spelling.
 */
package com.elvivan.clientapp.models

import com.google.gson.annotations.SerializedName

/**
 * A group of taxi types that share one provincial price.
 */
data class TaxiGroup(
    @SerializedName("ID") val id: Int,
    @SerializedName("PriceGroupName") val priceGroupName: String
) {
    fun getID(): Int = id
}
