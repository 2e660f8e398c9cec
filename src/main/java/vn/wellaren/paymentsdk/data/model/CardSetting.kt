package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Card settings read from JSON via Gson names and passed around as a Parcelable. The flow type
 * decides whether the card counts as internal. Fields omitted from the constructor take their
 * defaults. The two bank setting integers default to Int.MIN_VALUE, and the type defaults to
 * EXTERNAL.
 */
@Parcelize
data class CardSetting(
    @Expose
    @SerializedName("AuthMethod")
    val authMethod: List<String>? = null,

    @Expose
    @SerializedName("BankSettings")
    val bankSettings: Int = Int.MIN_VALUE,

    @Expose
    @SerializedName("RequiredBankSettings")
    val requiredBankSettings: Int = Int.MIN_VALUE,

    @Expose
    @SerializedName("BankType")
    val bankType: Int? = null,

    @Expose
    @SerializedName("CardNumberLength")
    val cardNumberLength: String? = null,

    @Expose
    @SerializedName("IdentificationNumber")
    val identificationNumber: String? = null,

    @Expose
    @SerializedName("CardCode")
    val cardCode: String? = null,

    @Expose
    @SerializedName("BanNumber")
    val banNumber: String? = null,

    @Expose @SerializedName("Type") val type: FlowType = FlowType.EXTERNAL
) : Parcelable {

    /**
     * The when has no else branch, so adding a FlowType value stops compilation here until it is
     * mapped.
     */
    val isInternal: Boolean
        get() = when (type) {
            FlowType.EXTERNAL -> false
            FlowType.INTERNAL -> true
        }
}
