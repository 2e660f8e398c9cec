package com.elvivan.clientapp.models

/**
 * Result of a lucky prize request
 */
data class LuckyPrizeResult(
    val PrizeId: Int,
    val UnluckyMessageVN: String?,
    val UnluckyMessageEN: String?
) {
    /**
     * Get the unlucky message in Vietnamese or English
     */
    fun getLocalizedUnluckyMessage(isVietnamese: Boolean): String? {
        // A null message comes back as null for the chosen language; there is no fallback to the
        // other language.
        return if (isVietnamese) UnluckyMessageVN else UnluckyMessageEN
    }

    /**
     * Check if the prize result indicates a lucky prize was won
     */
    fun isLucky(): Boolean = PrizeId > 0
}
