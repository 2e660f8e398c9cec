package com.elvivan.clientapp.models

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class LuckyPrizeCampaign(
    val HavingCampaign: Boolean,
    val CampaignStartDT: String?,
    val CampaignEndDT: String?,
    val CampaignType: Int,
    val CampaignCode: String?,
    val CampaignNameVN: String?,
    val CampaignNameEN: String?,
    val CampaignDescVN: String?,
    val CampaignDescEN: String?,
    val Prizes: List<LuckyPrize>?
) {
    // Helper method to parse campaign dates
    fun getCampaignStartDate(): Date? {
        // Null, or unparseable text such as a different pattern, yields null rather than throwing.
        return try {
            CampaignStartDT?.let { dateFormat.parse(it) }
        } catch (e: Exception) {
            null
        }
    }
    
    fun getCampaignEndDate(): Date? {
        return try {
            CampaignEndDT?.let { dateFormat.parse(it) }
        } catch (e: Exception) {
            null
        }
    }
    
    // Helper method to get the appropriate name based on language
    fun getLocalizedName(isVietnamese: Boolean): String? {
        return if (isVietnamese) CampaignNameVN else CampaignNameEN
    }
    
    // Helper method to get the appropriate description based on language
    fun getLocalizedDesc(isVietnamese: Boolean): String? {
        return if (isVietnamese) CampaignDescVN else CampaignDescEN
    }
    
    /**
     * CampaignType codes; other values match neither constant.
     */
    companion object {
        const val TYPE_SPIN_WHEEL = 1
        const val TYPE_GIFT_OPEN = 2
        
        /**
         * SimpleDateFormat is not thread-safe, and this instance is shared by every campaign
         * object.
         */
        private val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
    }
}
