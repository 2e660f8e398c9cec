package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * @property otpId is id of otp being used
 * @property encryptedData encrypted data
 * @property infoEX other info
 * @property periods periods of installment
 */
data class InstallmentInfo(
    @SerializedName("OTPID")
    @Expose
    val otpId: String,
    @SerializedName("Periods")
    @Expose
    val periods: List<Int>,
    @SerializedName("InfoEx")
    @Expose
    val infoEX: String,
    @SerializedName("EncryptionData")
    @Expose
    val encryptedData: String
)
