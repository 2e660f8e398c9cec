/*
 * Lets code set a screen's loading flag on or off.
 */
package app.ui.loading

/**
 * A screen's loading flag; the at-store screen raises it while its store page loads.
 */
interface PaymentPreference {
    fun setLoading(loading: Boolean)
}
