/*
 * Gson-mapped route: a name plus its ordered list of GuideImage entries.
 */
package com.elvivan.clientapp.models

import com.google.gson.annotations.SerializedName

data class GuideRoute(
    @SerializedName("route_name") val routeName: String,
    @SerializedName("images") val images: List<GuideImage>
)
