/*
 * Every caller of instance() gets the same object, whose setLoading only records the flag.
 */
package app.payment.store

import app.ui.loading.PaymentPreference

/**
 * Hands out the one loading flag of the at-store screen.
 */
object LoadingIndicatorFactory {
    private val indicator = object : PaymentPreference {
        // Volatile, so a flag written on one thread is seen on others.
        @Volatile
        var shown = false

        override fun setLoading(loading: Boolean) {
            shown = loading
        }
    }

    fun instance(): PaymentPreference = indicator
}
