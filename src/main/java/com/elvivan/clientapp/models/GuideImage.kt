/*
 * Gson-mapped pair of a drawable string and its caption text.
 */
package com.elvivan.clientapp.models

import com.google.gson.annotations.SerializedName

data class GuideImage(
    @SerializedName("drawable") val drawable: String,
    @SerializedName("caption") val caption: String
)
