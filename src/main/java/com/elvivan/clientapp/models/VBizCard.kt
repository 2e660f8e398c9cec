package com.elvivan.clientapp.models

/**
 * Only OwnerPhone may be null. VCardPersonalInfoID is typed Any, so callers must check its runtime
 * type before use. IsAvailable and IsOwnerChangedPIN are Int, not Boolean.
 */
data class VBizCard(
    val CardLabel:String,
    val CardNo:String,
    val CardUsage:Double,
    val CurrentUsage:Double,
    val ID:Int,
    val IsActive:Boolean,
    val IsAvailable:Int,
    val IsLocked:Boolean,
    val OwnerFullName:String,
    val Quota:Double,
    val RegisterPhone:String,
    val OwnerPhone:String?,
    val OwnerPhoneFullName:String,
    val OwnerDeptName:String,
    val Remain:Double,
    val VCardPersonalInfoID:Any,
    val ValidFrom:Int,
    val ValidTo:Int,
    val IsOwnerChangedPIN:Int,
    val BusinessName:String,
)
