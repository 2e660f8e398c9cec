/*
 * Gson model of a fare estimate, holding one-way and two-way prices, times and signature strings
 * plus cab type and deal flags. Every field starts null, so a key missing from the JSON stays
 * null.
 */
package com.elvivan.clientapp.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class EstimatedPrice {
    @JvmField
    @Expose
    @SerializedName("cabtype")
    var cabtype: Int? = null

    /**
     * The JSON keys are all lower case, so they differ from the Kotlin names, as
     * estimatedtwowayprice does from estimatedTwoWayPrice.
     */
    @JvmField
    @Expose
    @SerializedName("estimatedtwowayprice")
    var estimatedTwoWayPrice: Double? = null

    @JvmField
    @Expose
    @SerializedName("estimatedprice")
    var estimatedprice: Double? = null

    @JvmField
    @Expose
    @SerializedName("fdealt")
    var fDealt: Int? = null

    @JvmField
    @Expose
    @SerializedName("isdeal")
    var isDeal: Int? = null

    @JvmField
    @Expose
    @SerializedName("pdealt")
    var pDealt: Int? = null

    @JvmField
    @Expose
    @SerializedName("signatures")
    var signatures: String? = null

    @JvmField
    @Expose
    @SerializedName("signaturestwoway")
    var signaturesTwoWay: String? = null

    @JvmField
    @Expose
    @SerializedName("timeoneway")
    var timeOneWay: Double? = null

    @JvmField
    @Expose
    @SerializedName("timetwoway")
    var timeTwoWay: Double? = null
}
