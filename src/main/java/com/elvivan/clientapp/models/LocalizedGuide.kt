package com.elvivan.clientapp.models

import com.google.gson.annotations.SerializedName

/**
 * Either flat images or routes may be set; both fields default to null.
 */
data class LocalizedGuide(
    @SerializedName("title") val title: String,
    @SerializedName("region_name") val regionName: String? = null,
    @SerializedName("images") val images: List<GuideImage>? = null,
    @SerializedName("routes") val routes: List<GuideRoute>? = null
) {
    // Helper method to check if this guide has any routes
    fun hasMultipleRoutes(): Boolean = !routes.isNullOrEmpty()
    
    // Helper method to get all images, or an empty list if none are set
    fun getAllImages(): List<GuideImage> = images ?: emptyList()
}
