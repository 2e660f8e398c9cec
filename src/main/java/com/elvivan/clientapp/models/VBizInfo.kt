package com.elvivan.clientapp.models

/**
 * Business-level totals. BizCurrentUsage and BizQuota are Doubles, so compare them with tolerance.
 */
data class VBizInfo(
    val BizCurrentUsage: Double,
    val BizQuota: Double,
    val BusinessName: String
)
