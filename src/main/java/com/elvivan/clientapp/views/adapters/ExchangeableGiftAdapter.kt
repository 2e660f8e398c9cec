/*
 * Lists gifts with their name and point cost, and enables each exchange button only when the cost
 * fits the rider's current point total. Both the list and the total can be replaced later. Each
 * replacement redraws every row, so the enabled states follow the new values.
 */
package com.elvivan.clientapp.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.clientapp.databinding.ListExchangableGiftItemBinding
import com.elvivan.clientapp.models.ExchangeableGift

/**
 * Gifts to exchange for points; a gift that costs more than the rider's points can't be exchanged.
 */
class ExchangeableGiftAdapter(
    private var gifts: List<ExchangeableGift>,
    private var totalPoint: Int,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<ExchangeableGiftAdapter.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(gift: ExchangeableGift?)
    }

    class ViewHolder(val binding: ListExchangableGiftItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every row is redrawn because any gift's button may change between enabled and disabled.
     */
    fun updateTotalPoint(totalPoint: Int) {
        this.totalPoint = totalPoint
        notifyDataSetChanged()
    }

    fun replaceList(gifts: List<ExchangeableGift>) {
        this.gifts = gifts
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ListExchangableGiftItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val gift = gifts[position]
        holder.binding.giftName.text = gift.displayName
        holder.binding.giftPointValue.text = gift.pointCost.toString()
        // An equal cost is allowed: with 500 points, a 500-point gift is enabled and a 501-point
        // gift is disabled.
        holder.binding.exchange.isEnabled = gift.pointCost <= totalPoint
        // The listener is set on disabled buttons as well, but a disabled button delivers no
        // clicks, so only gifts that fit can be reported.
        holder.binding.exchange.setOnClickListener { listener.onItemClick(gift) }
    }

    override fun getItemCount() = gifts.size
}
