package com.elvivan.clientapp.models

/**
 * Field names match the JSON keys, since no SerializedName annotations are given.
 */
data class LuckyPrize(
    val PrizeId: Int,
    val PrizeNameVN: String?,
    val PrizeNameEN: String?,
    val PrizeDescVN: String?,
    val PrizeDescEN: String?,
    val Lucky: Boolean
) {
    // Helper method to get the appropriate name based on language
    fun getLocalizedName(isVietnamese: Boolean): String? {
        // No fallback: a missing name in the chosen language returns null.
        return if (isVietnamese) PrizeNameVN else PrizeNameEN
    }
    
    // Helper method to get the appropriate description based on language
    fun getLocalizedDesc(isVietnamese: Boolean): String? {
        return if (isVietnamese) PrizeDescVN else PrizeDescEN
    }
}
