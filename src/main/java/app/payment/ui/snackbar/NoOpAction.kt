/*
 * A function object that does nothing, used as the default callback.
 */
package app.payment.ui.snackbar

internal object NoOpAction : (() -> Unit) {
    override fun invoke() {
        // no-op
    }
}
