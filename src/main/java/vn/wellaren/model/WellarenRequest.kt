/*
 * Base request fields that Gson serializes: language, version, an OS value defaulting to 0, and a
 * timestamp. create leaves both defaults in place.
 */
package vn.wellaren.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The timestamp is Unix seconds taken at construction, e.g. 1_700_000_000_999 ms becomes
 * 1_700_000_000 after integer division.
 */
open class WellarenRequest(
    @SerializedName("Language") @Expose val language: Language,
    @SerializedName("Version") @Expose val version: String,
    @SerializedName("Os") @Expose val os: Int = 0,
    @SerializedName("RequestTimestamp") @Expose val timestamp: Long = System.currentTimeMillis() / 1_000L
) {
    companion object {
        fun create(
            language: Language,
            version: String
        ): WellarenRequest {
            return WellarenRequest(
                language,
                version
            )
        }
    }
}
