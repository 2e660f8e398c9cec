/*
 * Shows the rider's exchanged gifts with coupon code, discount amount and a validity line. The
 * listener receives the gift when either its apply button or the row itself is tapped. The list is
 * fixed at construction, and no method here replaces it.
 */
package com.elvivan.clientapp.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.clientapp.R
import com.elvivan.clientapp.databinding.ListExchangedGiftItemBinding
import com.elvivan.clientapp.models.ExchangedGift

/**
 * The rider's exchanged gifts with their coupon codes and validity.
 */
class ExchangedGiftAdapter(
    private val gifts: List<ExchangedGift>,
    private val listener: ItemClickListener,
    private val context: Context
) : RecyclerView.Adapter<ExchangedGiftAdapter.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(gift: ExchangedGift)
    }

    class ViewHolder(val binding: ListExchangedGiftItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ListExchangedGiftItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val gift = gifts[position]
        holder.binding.giftName.text = gift.displayName
        holder.binding.couponCode.text = gift.couponCode
        /**
         * A missing coupon amount shows as empty text rather than the word null.
         */
        holder.binding.discountValue.text = gift.couponAmount?.toString() ?: ""
        /**
         * A missing end date goes into the text_valid_to format as an empty string, so the label
         * still shows with no date.
         */
        holder.binding.expiredOn.text = context.getString(R.string.text_valid_to, gift.couponValidTo ?: "")
        holder.binding.apply.setOnClickListener { listener.onItemClick(gift) }
        holder.binding.root.setOnClickListener { listener.onItemClick(gift) }
    }

    override fun getItemCount() = gifts.size
}
