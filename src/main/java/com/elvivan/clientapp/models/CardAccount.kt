package com.elvivan.clientapp.models

import com.google.gson.annotations.SerializedName

/**
 * Each property is read from the JSON key its @SerializedName gives.
 */
data class CardAccount(
    @SerializedName("CardLabel") val cardLabel:String,
    @SerializedName("CardNo") val cardNo:String,
    @SerializedName("ID") val id:Int,
    @SerializedName("IsLinked") val isLinked:Boolean,
    @SerializedName("FullName") val fullName:String,
    @SerializedName("Mobile") val mobile:String,
    @SerializedName("PIN") val pin:String,
    @SerializedName("VCard_IsOwner") val vCard_IsOwner:Boolean
)
