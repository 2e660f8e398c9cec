/*
 * Holds app configuration flags and numeric settings that Gson reads from JSON, each mapped to a
 * serialized key. Because the class has a no-argument constructor, keys missing from the JSON keep
 * the initial values declared here. The three accessors at the end choose between a v2 setting and
 * its older counterpart.
 */
package com.elvivan.clientapp.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class MobileAppConfigs {
    @JvmField
    @Expose
    @SerializedName("ShortestPath")
    var shortestPath = 0

    @JvmField
    @Expose
    @SerializedName("UseNewPhonePrefix")
    var useNewPhonePrefix = 0

    @Expose
    @SerializedName("VCardEnabled")
    var vCardEnabled = false

    @Expose
    @SerializedName("ID")
    var iD = false

    @Expose
    @SerializedName("IsNoTaxiEnabled")
    var isNoTaxiEnabled = false

    @Expose
    @SerializedName("TipsEnabled")
    var isTipsEnabled = false

    /**
     * The JvmName annotations give Java callers the accessors isvPointEnabled and setvPointEnabled
     * in place of the names Kotlin would generate.
     */
    @Expose
    @SerializedName("VPointEnabled")
    @get:JvmName("isvPointEnabled")
    @set:JvmName("setvPointEnabled")
    var vPointEnabled = false

    @JvmField
    @Expose
    @SerializedName("RequestTaxiDistanceMeter")
    var requestTaxiDistanceMeter = 1000

    @Expose
    @SerializedName("MapType")
    var mapType = 3

    @Expose
    @SerializedName("AutoComplete")
    var autoComplete = 1

    @Expose
    @SerializedName("GeoCoding")
    var geoCoding = 1

    @JvmField
    @Expose
    @SerializedName("ReserveGeoCoding")
    var reserveGeoCoding = 1

    @JvmField
    @Expose
    @SerializedName("MoMoEnabled")
    var moMoEnabled = true

    @Expose
    @SerializedName("VnsPayEnabled")
    var vnsPayEnabled = true

    /**
     * The v2 settings are nullable, so an explicit JSON null can be told apart from a number, but
     * a missing key still leaves the initial 1.
     */
    @Expose
    @SerializedName("AutoCompletev2")
    var autoCompleteV2: Int? = 1

    @Expose
    @SerializedName("GeoCodingv2")
    var geoCodingV2: Int? = 1

    @JvmField
    @Expose
    @SerializedName("ReserveGeoCodingv2")
    var reserveGeoCodingV2: Int? = 1

    @Expose
    @SerializedName("NearByLocation")
    var nearByLocation = 1

    @JvmField
    @Expose
    @SerializedName("UserResponseMs")
    var userResponseMs: Int = 2000

    @Expose
    @SerializedName("WellarenTopUpEnabled")
    var isWellarenTopUpEnabled: Boolean = true

    /**
     * Returns the v2 value when it is not null, else the older one: with AutoCompletev2 null and
     * AutoComplete 2 it returns 2.
     */
    fun iAutoComplete(): Int {
        return autoCompleteV2 ?: autoComplete
    }

    fun iGeoCoding(): Int {
        return geoCodingV2 ?: geoCoding
    }

    fun iReserveGeoCoding(): Int {
        return reserveGeoCodingV2 ?: reserveGeoCoding
    }
}
