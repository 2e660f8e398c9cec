/*
 * Maps a business's quota, current usage and name from capitalized JSON keys through Gson
 * SerializedName.
 */
package com.elvivan.clientapp.models

import com.google.gson.annotations.SerializedName

data class VBizInfo(
    @SerializedName("BizCurrentUsage") val bizCurrentUsage:Double,
    @SerializedName("BizQuota") val bizQuota:Double,
    @SerializedName("BusinessName") val businessName:String
)
