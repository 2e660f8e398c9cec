package com.elvivan.clientapp.models

/**
 * Field names mirror the JSON keys, so renaming breaks deserialization.
 */
data class CardAccount(
    val CardLabel: String,
    val CardNo: String,
    val ID: Int,
    val IsLinked: Boolean,
    val FullName: String,
    val Mobile: String,
    val PIN: String,
    val VCard_IsOwner: Boolean
)
