/*
 * Shows payment methods in a RecyclerView, picking one of four holder classes by the kind of each
 * method. setPaymentMethods replaces the backing list. getItemViewType maps each entry's subtype
 * to a number, and onCreateViewHolder turns that number into a holder. onBindViewHolder passes the
 * entry to that holder's bind. Every holder receives the click listener given to the constructor.
 */
package app.payment.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.wellaren.paymentsdk.data.model.PaymentMethod

class PaymentMethodAdapter(
    private val methodClickListener: PaymentMethodViewHolder.MethodClickListener
) : RecyclerView.Adapter<PaymentMethodViewHolder>() {
    private val paymentMethods = mutableListOf<PaymentMethod>()
    var selectedHolder: PaymentMethodViewHolder? = null

    // View types: 1 = card methods, 2 = app-to-app, 3 = saved token, anything else = plain method
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        val layoutInflaterFactory = InflatedItemViewFactory(parent)

        // These numbers must stay in step with getItemViewType, whose 4 for all other methods
        // lands in the else branch.
        return when (viewType) {
            1 ->
                PaymentMethodViewHolder.BankMethodViewHolder(layoutInflaterFactory(), methodClickListener)
            2 ->
                PaymentMethodViewHolder.AppMethodViewHolder(layoutInflaterFactory(), methodClickListener)
            3 ->
                PaymentMethodViewHolder.TokenMethodViewHolder(layoutInflaterFactory(), methodClickListener)
            else -> PaymentMethodViewHolder.PlainMethodViewHolder(layoutInflaterFactory(), methodClickListener)
        }
    }

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        holder.apply {
            bind(paymentMethods[position])
        }
    }

    /**
     * Unknown methods never reach this mapping, because setPaymentMethods filters them out.
     */
    override fun getItemViewType(position: Int): Int =
        when (paymentMethods[position]) {
            is PaymentMethod.AppToApp -> 2
            is PaymentMethod.Token -> 3
            is PaymentMethod.DomesticCard, is PaymentMethod.InternationalCard,
            is PaymentMethod.Installment, is PaymentMethod.Recurring ->
                1
            else -> 4
        }

    override fun getItemCount(): Int = paymentMethods.size

    fun setPaymentMethods(paymentMethods: List<PaymentMethod>) {
        // Unknown methods are dropped before storing, so an input holding only Unknown entries
        // leaves the adapter with no rows.
        val validResourcePaymentMethod = paymentMethods.filterNot { it is PaymentMethod.Unknown }

        this.paymentMethods.apply {
            clear()
            addAll(validResourcePaymentMethod)
        }

        // The whole list is replaced rather than diffed, so every row is refreshed.
        notifyDataSetChanged()
    }
}
