package com.elvivan.clientapp.models

import com.google.gson.annotations.SerializedName

/**
 * Result of a lucky prize request
 */
data class LuckyPrizeResult(
    @SerializedName("PrizeId") val prizeId: Int,
    @SerializedName("UnluckyMessageVN") val winnerMessageVi: String?,
    @SerializedName("UnluckyMessageEN") val winnerMessageEn: String?
) {
    /**
     * Get the unlucky message in Vietnamese or English
     */
    fun getLocalizedUnluckyMessage(isVietnamese: Boolean): String? {
        // A null message comes back as null for the chosen language; there is no fallback to the
        // other language.
        return if (isVietnamese) winnerMessageVi else winnerMessageEn
    }

    /**
     * Check if the prize result indicates a lucky prize was won
     */
    val isLucky: Boolean get() = prizeId > 0
}
