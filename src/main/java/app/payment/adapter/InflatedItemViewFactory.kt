package app.payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import vn.wellaren.paymentsdk.R

/**
 * Inflates a new payment method item [View] on each call.
 */
class InflatedItemViewFactory(val parent: ViewGroup) : () -> View {
    /**
     * attachToRoot is false, so the caller is responsible for adding the view to the parent.
     */
    override fun invoke(): View = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_select_payment_method, parent, false)
}
