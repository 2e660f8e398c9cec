/*
 * Click handler for supported apps that ignores every click.
 */
package app.payment.ui.apps.image

import vn.wellaren.paymentsdk.data.model.SupportedApp

internal object AppClickListener : (SupportedApp) -> Unit {
    override fun invoke(p1: SupportedApp) {
        // do nothing
    }
}
