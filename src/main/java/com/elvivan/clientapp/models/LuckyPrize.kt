package com.elvivan.clientapp.models

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the server's keys through SerializedName.
 */
data class LuckyPrize(
    @SerializedName("PrizeId") val prizeId: Int,
    @SerializedName("PrizeNameVN") val nameVi: String?,
    @SerializedName("PrizeNameEN") val nameEn: String?,
    @SerializedName("PrizeDescVN") val descriptionVi: String?,
    @SerializedName("PrizeDescEN") val descriptionEn: String?,
    @SerializedName("Lucky") val isVoucher: Boolean
) {
    // Helper method to get the appropriate name based on language
    fun getLocalizedName(isVietnamese: Boolean): String? {
        // No fallback: a missing name in the chosen language returns null.
        return if (isVietnamese) nameVi else nameEn
    }
    
    // Helper method to get the appropriate description based on language
    fun getLocalizedDesc(isVietnamese: Boolean): String? {
        return if (isVietnamese) descriptionVi else descriptionEn
    }
}
