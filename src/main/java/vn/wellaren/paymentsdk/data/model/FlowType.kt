/*
 * Gson yields null for any code other than "0" or "1", so a parsed FlowType field can be null.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.SerializedName

/**
 * Whether a method, bank or card is paid inside the SDK (INTERNAL) or on the bank's own page
 * (EXTERNAL). Gson reads the codes "0" and "1".
 */
enum class FlowType {
    @SerializedName("0")
    EXTERNAL,

    @SerializedName("1")
    INTERNAL
}

/**
 * The payment methods' name for the same flow.
 */
typealias PaymentType = FlowType
