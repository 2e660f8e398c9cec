/*
 * Supported languages, each tied to a Locale. Gson writes them as "0" and "1", and toString
 * returns "vi" or "en".
 */
package vn.wellaren.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Locale

@Keep
enum class Language(val locale: Locale) {
    @SerializedName("0") @Expose VIETNAMESE(Locale("vi")),
    @SerializedName("1") @Expose ENGLISH(Locale("en"));

    override fun toString(): String {
        return locale.language
    }
}
