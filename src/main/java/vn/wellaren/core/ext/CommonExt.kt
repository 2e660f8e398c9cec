/*
 * Small general helpers: null defaults, URL query encoding, exception-swallowing blocks and a
 * context wrapper that applies an app language.
 */
package vn.wellaren.core.ext

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.net.URLEncoder
import java.util.Locale
import vn.wellaren.core.util.Ln
import vn.wellaren.core.util.Optional
import vn.wellaren.model.Language

fun <T> T.asOptional(): Optional<T> {
    return Optional(this)
}

inline fun <T> T?.ifNull(function: () -> Unit, otherwise: (T) -> Unit) {
    if (this == null) {
        function()
    } else {
        otherwise(this)
    }
}

fun <T> List<T>?.orEmpty(): List<T> {
    // Returns a new empty list for each null receiver.
    return this ?: ArrayList()
}

fun Double?.orZero(): Double {
    return this ?: 0.0
}

/**
 * Each key and value is form-encoded in UTF-8, e.g. {"a b" to "c&d"} gives "a+b=c%26d"; an empty
 * map gives "".
 */
fun Map<String, String>.toEncodedUrl(): String {
    return map { (key, value) ->
        val k = URLEncoder.encode(key, "UTF-8")
        val v = URLEncoder.encode(value, "UTF-8")
        "$k=$v"
    }.joinToString(separator = "&")
}

/**
 * Only Exception is caught and logged before the optional handler runs; Errors still propagate.
 */
fun tryBlock(body: () -> Unit, error: ((Exception) -> Unit)? = null) {
    try {
        body()
    } catch (ex: Exception) {
        Ln.d(ex)
        error?.invoke(ex)
    }
}

@Suppress("DEPRECATION")
fun Context.wrap(language: Language = Language.VIETNAMESE): Context {
    // Changes the process-wide default Locale, not just the returned context.
    Locale.setDefault(language.locale)
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Chosen language first, followed by the system's default locales
        val locales = linkedSetOf(language.locale)
        LocaleList.getDefault().run {
            for (index in 0 until size())
                locales.add(get(index))
        }

        Configuration(resources.configuration)
            .apply { setLocales(LocaleList(*locales.toTypedArray())) }
            .run(this::createConfigurationContext)
    } else {
        // Before API 24, the existing resources configuration is changed in place and the same
        // context is returned.
        resources.configuration.run {
            locale = language.locale
            resources.updateConfiguration(this, resources.displayMetrics)
            this@wrap
        }
    }
}
