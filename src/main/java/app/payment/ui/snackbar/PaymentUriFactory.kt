/*
 * Builds ACTION_VIEW intents and payment URIs by parsing a base URL and appending two query
 * parameters: a fixed flow tag and the locale's string form. For example, Locale.US gives "en_US".
 * The three builders differ only in the tag.
 */
package app.payment.ui.snackbar

import android.content.Intent
import android.net.Uri
import java.util.Locale

internal object PaymentUriFactory {

    fun createViewIntent(uri: Uri): Intent {
        return Intent(
            /* action = */ Intent.ACTION_VIEW,
            /* uri = */ uri
        )
    }

    fun buildCcPaymentUri(url: String, locale: Locale): Uri {
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("", "cc-payment")
            .appendQueryParameter("", locale.toString())
            .build()
    }

    fun buildWellarenAccountUri(url: String, locale: Locale): Uri {
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("", "wellaren-account")
            .appendQueryParameter("", locale.toString())
            .build()
    }

    fun buildBankPaymentUri(url: String, locale: Locale): Uri {
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("", "bank-payment")
            .appendQueryParameter("", locale.toString())
            .build()
    }
}
