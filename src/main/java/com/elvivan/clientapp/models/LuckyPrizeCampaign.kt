/*
 * Holds a campaign record decoded by Gson, with localized text, an optional prize list, and date
 * strings that getCampaignStartDate and getCampaignEndDate turn into Date objects through one
 * shared formatter, yielding null when a string is missing or cannot be parsed.
 */
package com.elvivan.clientapp.models

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class LuckyPrizeCampaign(
    @SerializedName("HavingCampaign") val havingCampaign: Boolean,
    @SerializedName("CampaignStartDT") val startDate: String?,
    @SerializedName("CampaignEndDT") val endDate: String?,
    @SerializedName("CampaignType") val region: Int,
    @SerializedName("CampaignCode") val code: String?,
    @SerializedName("CampaignNameVN") val nameVi: String?,
    @SerializedName("CampaignNameEN") val nameEn: String?,
    @SerializedName("CampaignDescVN") val descriptionVi: String?,
    @SerializedName("CampaignDescEN") val descriptionEn: String?,
    @SerializedName("Prizes") val prizes: List<LuckyPrize>?
) {
    // Helper method to parse campaign dates
    fun getCampaignStartDate(): Date? {
        return try {
            // A null startDate skips parsing; a string that does not match dd/MM/yyyy HH:mm:ss
            // makes parse throw ParseException, which is caught below.
            startDate?.let { dateFormat.parse(it) }
        } catch (e: Exception) {
            null
        }
    }
    
    fun getCampaignEndDate(): Date? {
        return try {
            // Same rule as the start date, applied to endDate.
            endDate?.let { dateFormat.parse(it) }
        } catch (e: Exception) {
            null
        }
    }
    
    // Helper method to get the appropriate name based on language
    fun getLocalizedName(isVietnamese: Boolean): String? {
        // Either language's value may be null; no fallback to the other language is made.
        return if (isVietnamese) nameVi else nameEn
    }
    
    // Helper method to get the appropriate description based on language
    fun getLocalizedDesc(isVietnamese: Boolean): String? {
        return if (isVietnamese) descriptionVi else descriptionEn
    }
    
    companion object {
        const val TYPE_SPIN_WHEEL = 1
        const val TYPE_GIFT_OPEN = 2
        
        /**
         * Built once, with the device's default locale at class load, and shared by every
         * instance.
         */
        private val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
    }
}
