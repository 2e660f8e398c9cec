/*
 * Shows a list of payments in a RecyclerView. show replaces the whole list and redraws it, and
 * each bound row formats one payment's timestamp, taxi number, payer kind and two amounts.
 */
package com.elvivan.clientapp.views.fragments.vbiz.VBizPaymentRequestList

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.clientapp.R
import com.elvivan.clientapp.databinding.PaymentHistoryItemBinding
import com.elvivan.clientapp.models.VCardPayment
import com.elvivan.clientapp.utils.StringUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** One row a payment: its day, the taxi, who paid (the card's owner or a borrower), the trip's fare and the amount paid. */
class VBizPaymentRecyclerViewAdapter : RecyclerView.Adapter<VBizPaymentRecyclerViewAdapter.ViewHolder>() {
    /**
     * The adapter owns this list. show copies the caller's items into it, so later changes to the
     * caller's list do not reach the rows.
     */
    private val payments = arrayListOf<VCardPayment>()

    @SuppressLint("NotifyDataSetChanged")
    fun show(list: List<VCardPayment>) {
        payments.clear()
        payments.addAll(list)
        // The whole list is replaced, so every row is redrawn rather than notified one by one.
        notifyDataSetChanged()
    }

    override fun getItemCount() = payments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(PaymentHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val payment = payments[position]
        val context = holder.binding.root.context
        // The timestamp is in seconds. A missing one is treated as 0.
        val time = payment.paymentRequestDateTime ?: 0L
        with(holder.binding) {
            date.text = StringUtils.timeStampToDateOnlyString(context, time)
            // The timestamp is multiplied by 1000 because Date takes milliseconds (1700000000
            // becomes 1700000000000). "EEEE" gives the full weekday name in the device locale.
            weekDay.text = SimpleDateFormat("EEEE", Locale.getDefault()).format(Date(time * 1000))
            taxiNo.text = payment.taxiNo
            // A null flag counts as a borrowed card, the same as false.
            payee.setText(if (payment.isPayByCardOwner == true) R.string.owner else R.string.borrowed_card)
            // Missing amounts are shown as 0.
            fare.text = StringUtils.formatVnd(payment.tripFee ?: 0L)
            paymentAmount.text = StringUtils.formatVnd(payment.paymentAmount ?: 0L)
        }
    }

    class ViewHolder(val binding: PaymentHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)
}
