/*
 * A bottom sheet that lists the top-up choices passed in its arguments as a parcelable list. Each
 * row shows the top-up amount and the amount actually paid, both formatted by
 * StringUtils.formatVnd. A tap builds a RechargeAmount from that row's discount, hands it to the
 * parent fragment, and dismisses the sheet. It must therefore be shown from a fragment whose class
 * implements WellarenTopUpItemListener.
 */
package com.elvivan.clientapp.views.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.clientapp.databinding.FragmentPayootopupitemListDialogBinding
import com.elvivan.clientapp.databinding.FragmentPayootopupitemListDialogItemBinding
import com.elvivan.clientapp.models.Discount
import com.elvivan.clientapp.utils.StringUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The top-up amounts of the prepaid card, each with the discounted price paid through the payment
 * SDK; the chosen one goes to the parent fragment, a WellarenTopUpItemListener.
 */
class WellarenTopUpItemListDialogFragment : BottomSheetDialogFragment() {

    interface WellarenTopUpItemListener {
        fun onWellarenTopUpItemClicked(rechargeAmount: RechargeAmount)
    }

    /**
     * Holds the row's top-up amount and its discounted price, both converted with toLong from the
     * Discount fields.
     */
    class RechargeAmount(val amount: Long, val discountedAmount: Long)

    companion object {
        private const val ARG_DISCOUNTS = "arg_discounts"

        /**
         * The discounts travel in the arguments Bundle, so they are still there when the sheet is
         * recreated.
         */
        fun newInstance(discounts: ArrayList<Discount>) = WellarenTopUpItemListDialogFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList(ARG_DISCOUNTS, discounts) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPayootopupitemListDialogBinding.inflate(inflater, container, false)
        @Suppress("DEPRECATION")
        val discounts = requireArguments().getParcelableArrayList<Discount>(ARG_DISCOUNTS) ?: arrayListOf()
        binding.list.layoutManager = LinearLayoutManager(context)
        // An anonymous adapter over the local discounts list. Its view holders keep no binding, so
        // each bind looks the views up again.
        binding.list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                FragmentPayootopupitemListDialogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // bind only finds the child views of the item view that already exists. Nothing is
                // inflated here.
                val item = FragmentPayootopupitemListDialogItemBinding.bind(holder.itemView)
                val discount = discounts[position]
                item.amount.text = StringUtils.formatVnd(discount.topUpAmount.toLong())
                item.discounted.text = StringUtils.formatVnd(discount.actualAmount.toLong())
                // The cast throws if there is no parent fragment or the parent does not implement
                // the listener.
                item.root.setOnClickListener {
                    (parentFragment as WellarenTopUpItemListener).onWellarenTopUpItemClicked(
                        RechargeAmount(discount.topUpAmount.toLong(), discount.actualAmount.toLong()))
                    // The parent is told about the choice first, and only then does the sheet
                    // close.
                    dismiss()
                }
            }

            override fun getItemCount() = discounts.size
        }
        return binding.root
    }
}
