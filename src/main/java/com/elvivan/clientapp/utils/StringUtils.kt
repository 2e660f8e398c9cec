/*
 * Holds stateless string helpers: word capitalization, a pickup countdown from epoch seconds,
 * currency and card masking, Vietnamese mobile checks and rewriting, address trimming, date
 * formatting, and SHA-256 and MD5 digests. mobileNetworkPrefixConversion expects the "+84" form
 * that normalizeMobile produces, since it slices at fixed indices after those three characters.
 * Time helpers take seconds and multiply by 1000 for millisecond APIs.
 */
package com.elvivan.clientapp.utils

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Base64
import com.elvivan.clientapp.R
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

object StringUtils {

    private fun capitalizeWord(it: String): String {
        // The whole word is lowercased first, so "hELLO" becomes "hello" and then "Hello".
        var s = it.lowercase(Locale.getDefault())
        // Empty words, which come from consecutive spaces, pass through unchanged.
        if (s.isNotEmpty()) {
            s = buildString {
                append(
                    if (s.first().isLowerCase()) {
                        s.first().titlecase(Locale.getDefault())
                    } else {
                        s.first()
                    }
                )

                append(s.substring(1))
            }
        }
        return s
    }

    @JvmStatic
    fun capitalizeCase(str: String?): String {
        // Splitting on single spaces keeps runs of spaces intact; null input gives an empty
        // string.
        return str?.split(" ")?.joinToString(separator = " ") { capitalizeWord(it) } ?: ""
    }

    @JvmStatic
    fun displayTimeWithTimeLeft(timeInSec: Long): String {
        val context = AppContextUtils.getContext()
        // -1 means "now" and shows the picking-now text without reading the clock.
        if (timeInSec == -1L) {
            return context.resources.getString(R.string.text_picking_now)
        }
        val now = System.currentTimeMillis() / 1000
        val secondsLeft = timeInSec - now
        // Anything under five minutes away, including times already past, also shows the
        // picking-now text.
        if (secondsLeft < 300) {
            return context.resources.getString(R.string.text_picking_now)
        }
        // Example: 5430 seconds left gives 5430 / 3600 = 1 hour and 5430 / 60 % 60 = 90 % 60 = 30
        // minutes.
        val hoursLeft = secondsLeft / 3600
        val minutesLeft = secondsLeft / 60 % 60
        // The target instant is shown as 24-hour HH:mm in the device's default time zone.
        val timeText = SimpleDateFormat("HH:mm").format(Date(timeInSec * 1000))
        var leftText: String
        if (hoursLeft > 0) {
            val string = context.resources.getString(R.string.text_hour_minute_left)
            leftText = String.format(string, hoursLeft, minutesLeft)
        } else {
            val string = context.resources.getString(R.string.text_minute_left)
            leftText = String.format(string, minutesLeft)
        }

        return "$timeText ($leftText)"
    }

    @JvmStatic
    fun formatVnd(currency: Long): String {
        // Default DecimalFormat uses the default locale's grouping, so 150000 can render as
        // "150,000₫".
        val df = DecimalFormat()
        return df.format(currency) + "₫"
    }

    @JvmStatic
    fun isVietnamMobile(mobile: String?): Boolean {
        // Accepts 0, 84 or +84, then a nonzero digit and 8 to 9 more digits; null gives
        // false.
        return mobile != null && Pattern.matches(
            "^((\\+?84)|0)[1-9]\\d{8,9}$",
            mobile
        )
    }

    fun isEmpty(str: CharSequence?): Boolean {
        return str == null || str.isEmpty()
    }

    @JvmStatic
    fun maskCardNumber(cardLabel: String?): String {
        // Null or empty labels give a fixed asterisk placeholder.
        if (TextUtils.isEmpty(cardLabel)) return "*********"
        // Six characters or fewer are returned unmasked, since nothing lies between the kept
        // three-character ends.
        if (cardLabel!!.length <= 6) return cardLabel
        val startN = 3
        val stopN = 3
        val s1 = cardLabel.substring(0, startN)
        // Zero-padding builds a run of zeros as long as the middle part: a 16-character label
        // gives "%010d", so ten zeros, then ten X's.
        var s2 = String.format(
            "%0" + (cardLabel.length - (startN + stopN)) + "d",
            0
        )
        s2 = s2.replace("0", "X")
        val s3 = cardLabel.substring(cardLabel.length - stopN)
        return s1 + s2 + s3
    }

    @JvmStatic
    fun mobileNetworkPrefixConversion(standardlizedMobile: String, useNewPhonePrefix: Int): String {
        var standardlizedMobileVar = standardlizedMobile
        // Maps three-digit prefixes to two-digit ones; reversedMap gives the opposite direction.
        val map: MutableMap<String, String> = HashMap()
        map["120"] = "70"
        map["121"] = "79"
        map["122"] = "77"
        map["126"] = "76"
        map["128"] = "78"
        map["123"] = "83"
        map["124"] = "84"
        map["125"] = "85"
        map["127"] = "81"
        map["129"] = "82"
        map["162"] = "32"
        map["163"] = "33"
        map["164"] = "34"
        map["165"] = "35"
        map["166"] = "36"
        map["167"] = "37"
        map["168"] = "38"
        map["169"] = "39"
        map["186"] = "56"
        map["188"] = "58"
        map["199"] = "59"
        val reversedMap: MutableMap<String, String> = HashMap()
        // Every value is distinct, so reversing loses no entries.
        for ((key, value) in map) {
            reversedMap[value] = key
        }
        // Mode 0 swaps the two digits after "+84" for their three-digit key: "+84701234567"
        // becomes "+841201234567".
        if (useNewPhonePrefix == 0) {
            val oldStdPrefix = standardlizedMobileVar.substring(3, 5)
            val newStdPrefix: String? = reversedMap[oldStdPrefix]
            if (!isEmpty(newStdPrefix)) {
                val portion2 = standardlizedMobileVar.substring(5)
                standardlizedMobileVar = "+84$newStdPrefix$portion2"
            }
        } else if (useNewPhonePrefix == 1) {
            // Mode 1 goes the other way and needs at least six characters; unmatched prefixes and
            // any other mode return the input unchanged.
            val oldStdPrefix = standardlizedMobileVar.substring(3, 6)
            val newStdPrefix: String? = map[oldStdPrefix]
            if (!isEmpty(newStdPrefix)) {
                val portion2 = standardlizedMobileVar.substring(6)
                standardlizedMobileVar = "+84$newStdPrefix$portion2"
            }
        }
        return standardlizedMobileVar
    }

    @JvmStatic
     fun normalizeMobile(mobile: String): String {
        // After whitespace is stripped, "090 123 4567" becomes "+84901234567"; a bare "84..." only
        // gains a "+".
        var tmp = mobile.replace("\\s+".toRegex(), "")
        if (tmp.startsWith("0")) {
            tmp = "+84" + tmp.substring(1)
        }
        if (tmp.startsWith("84")) {
            tmp = "+$tmp"
        }
        return tmp
    }

    @JvmStatic
    fun omitHouseNumberFromAddress(address: String?): String {
        if (TextUtils.isEmpty(address)) {
            return ""
        }
        // Only an address starting with a digit loses its first space-separated token: "12 Main
        // St" gives "Main St", while a digit-led address with no space is returned whole.
        if (address!![0] in '0'..'9') {
            val tmp: Array<String> = address.split(" ".toRegex(), limit = 2).toTypedArray()
            if (tmp.size > 1) {
                return tmp[1]
            }
        }
        return address
    }

    @JvmStatic
    fun sha256(clearText: String): String {
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            // The digest is returned as Base64 text, not hex as in md5.
            val bytesSHA256 = Base64.encode(digest.digest(clearText.toByteArray()), Base64.DEFAULT)
            return String(bytesSHA256)
        } catch (ignored: NoSuchAlgorithmException) {
        }
        // If SHA-256 is unavailable, the input itself is returned.
        return clearText
    }

    @JvmStatic
    fun timeStampToDateOnlyString(context: Context?, timeStampS: Long): String {
        // Seconds are converted to the milliseconds DateUtils expects; the result is a numeric
        // date with year in the device locale's order.
        val timeStampMs = timeStampS * 1000
        return DateUtils.formatDateTime(
            context, timeStampMs,
            DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE
        )
    }

    @JvmStatic
    fun timeStampToString(context: Context?, timeStampS: Long): String {
        // Same conversion as above, with the time of day added to the date.
        val timeStampMs = timeStampS * 1000
        return DateUtils.formatDateTime(
            context, timeStampMs,
            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE
        )
    }

    fun md5(s: String): String {
        return try {
            val MD5 = "MD5"
            // Create MD5 Hash
            val digest = MessageDigest.getInstance(MD5)
            digest.update(s.toByteArray())
            val messageDigest = digest.digest()

            // Create Hex String
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Masking with 0xFF stops negative bytes from sign-extending: byte -1 gives "ff",
                // and 10 gives "a", padded to "0a".
                var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                while (h.length < 2) h = "0$h"
                hexString.append(h)
            }
            hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }
}
