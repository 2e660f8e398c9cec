/*
 * Applies one BitmapLoaded action to the list on screen by finding the row's view holder and
 * passing the item with its logo to the nested adapter for its type.
 */
package app.payment.methods

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base2.Condition
import app.payment.method.state.PaymentAction
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.SupportedApp
import vn.wellaren.paymentsdk.ui.select.SelectPaymentMethodDialog

class ItemUpdater(
    val view: View,
    val dialog: SelectPaymentMethodDialog,
    val adapterItem: Condition
) : Runnable {
    override fun run() {
        // Row selects the outer method row; column below is the position inside that row's
        // adapter.
        val holder = dialog.requireView().findViewById<RecyclerView>(R.id.rv_payment_methods)!!
            .findViewHolderForAdapterPosition((adapterItem as PaymentAction.BitmapLoaded).row)
        (holder as? PaymentMethodAdapter.PaymentMethodViewHolder)?.let {
            val position = adapterItem.column
            val (item, logo) = adapterItem.bitmapItem
            when (item) {
                is PaymentToken -> it.tokenAdapter?.updateItem(position, Pair(item, logo))
                is SupportedApp -> it.appAdapter.updateItem(position, Pair(item, logo))
                is Bank -> it.bankAdapter?.updateItem(position, Pair(item, logo))
            }
        }
    }
}
