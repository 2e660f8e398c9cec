/*
 * Holds one card record read from JSON, each property bound to its capitalized key by the Gson
 * SerializedName annotation.
 */
package com.elvivan.clientapp.models

import com.google.gson.annotations.SerializedName

/**
 * Only ownerPhone is nullable, and vCardPersonalInfoID is typed Any, so its JSON value is not
 * bound to a fixed type. Flag types are mixed: isActive and isLocked are Boolean, while
 * isAvailable and isOwnerChangedPIN are Int. validFrom is Int but validTo is Long.
 */
data class VBizCard(
    @SerializedName("CardLabel") val cardLabel:String,
    @SerializedName("CardNo") val cardNo:String,
    @SerializedName("CardUsage") val cardUsage:Double,
    @SerializedName("CurrentUsage") val currentUsage:Double,
    @SerializedName("ID") val id:Int,
    @SerializedName("IsActive") val isActive:Boolean,
    @SerializedName("IsAvailable") val isAvailable:Int,
    @SerializedName("IsLocked") val isLocked:Boolean,
    @SerializedName("OwnerFullName") val ownerFullName:String,
    @SerializedName("Quota") val quota:Double,
    @SerializedName("RegisterPhone") val registerPhone:String,
    @SerializedName("OwnerPhone") val ownerPhone:String?,
    @SerializedName("OwnerPhoneFullName") val ownerPhoneFullName:String,
    @SerializedName("OwnerDeptName") val ownerDeptName:String,
    @SerializedName("Remain") val remain:Double,
    @SerializedName("VCardPersonalInfoID") val vCardPersonalInfoID:Any,
    @SerializedName("ValidFrom") val validFrom:Int,
    @SerializedName("ValidTo") val validTo:Long,
    @SerializedName("IsOwnerChangedPIN") val isOwnerChangedPIN:Int,
    @SerializedName("BusinessName") val businessName:String,
)
