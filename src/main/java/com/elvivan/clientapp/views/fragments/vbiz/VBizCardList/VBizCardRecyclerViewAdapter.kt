/*
 * Binds each VBizCard in a mutable list to one row, showing active, locked and availability states
 * in green or red, an owner line with department, phone, remaining balance and expiry date, and
 * passes row taps to the callback. onCreateViewHolder stores the parent context, and
 * onBindViewHolder reads that context for strings, colors and date formatting, so a holder must be
 * created before any bind.
 */
package com.elvivan.clientapp.views.fragments.vbiz.VBizCardList

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.elvivan.clientapp.R
import com.elvivan.clientapp.databinding.FragmentVbizcardItemBinding
import com.elvivan.clientapp.models.VBizCard
import com.elvivan.clientapp.utils.StringUtils
import com.elvivan.clientapp.views.fragments.vbiz.vbizService

/**
 * [RecyclerView.Adapter] that displays a list of [VBizCard] items.
 */
class VBizCardRecyclerViewAdapter(
    values: ArrayList<VBizCard>,
    onClick: (VBizCard) -> Unit
) :
    RecyclerView.Adapter<VBizCardRecyclerViewAdapter.ViewHolder>() {

    /**
     * This is the caller's list object, not a copy, so clearAndAddAll also changes the list the
     * caller passed in.
     */
    private val items: ArrayList<VBizCard> = values
    private val clickListener: (VBizCard) -> Unit = onClick

    /**
     * Assigned only in onCreateViewHolder; reading it before any holder exists throws.
     */
    private lateinit var context: Context

    /**
     * Replaces the contents in place but sends no change notification, so the rows redraw only
     * when the adapter is notified elsewhere.
     */
    fun clearAndAddAll(list: List<VBizCard>) {
        items.clear()
        items.addAll(list)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.cardNo.text = item.cardNo
        holder.cardLabel.text = item.cardLabel
        // Each flag sets both text and color in both branches, because a recycled row would
        // otherwise keep the previous card's state.
        if (item.isActive) {
            holder.active.text = context!!.getString(R.string.active)
            holder.active.setTextColor(context!!.resources.getColor(R.color.vns_green))
        } else {
            holder.active.text = context!!.getString(R.string.inactive)
            holder.active.setTextColor(context!!.resources.getColor(R.color.vns_red))
        }

        if (item.isLocked) {
            holder.locked.text = context!!.getString(R.string.locked)
            holder.locked.setTextColor(context!!.resources.getColor(R.color.vns_red))
        } else {
            holder.locked.text = context!!.getString(R.string.unlocked)
            holder.locked.setTextColor(context!!.resources.getColor(R.color.vns_green))
        }

        // The text comes from vbizService, but the color depends only on isAvailable, so 1 gives
        // green and 0 gives red.
        holder.available.text = vbizService.cardStatusString(item, context)
        if (item.isAvailable>0) {
            holder.available.setTextColor(context!!.resources.getColor(R.color.vns_green))
        } else {
            holder.available.setTextColor(context!!.resources.getColor(R.color.vns_red))
        }

        // Uses ownerFullName first, then ownerPhoneFullName, and otherwise an empty string.
        var ownerFullName: String? = if (TextUtils.isEmpty(item.ownerFullName)) {
            var phoneName = if (TextUtils.isEmpty(item.ownerPhoneFullName)) "" else item.ownerPhoneFullName
            phoneName
        } else item.ownerFullName

        // Adds the department in parentheses when it is present, so "An" with department "Sales"
        // becomes "An (Sales)".
        ownerFullName += if (TextUtils.isEmpty(item.ownerDeptName)) "" else " (${item.ownerDeptName})"

        // When the card has no owner phone, the owner line is shown empty, whatever name was built
        // above.
        if (TextUtils.isEmpty(item.ownerPhone)) ownerFullName = null

        holder.ownerFullName.text = ownerFullName ?: ""
        holder.registerPhone.text = item.ownerPhone

        holder.remain.text = StringUtils.formatVnd(item.remain.toLong())

        holder.validTo.text = StringUtils.timeStampToDateOnlyString(context!!, item.validTo)

        // The listener is set again on each bind, so a recycled row reports the card it now shows.
        holder.root.setOnClickListener {
            clickListener(item)
        }

        // A PIN flag of 0 highlights the row, and any other value resets it to white.
        if (item.isOwnerChangedPIN==0) {
            holder.root.setBackgroundColor(Color.rgb(255, 255, 204)) // Set background color to #ffffcc
        } else {
            holder.root.setBackgroundColor(Color.WHITE) // Set background color to white
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(FragmentVbizcardItemBinding.inflate(LayoutInflater.from(parent.context),
            parent, false))
    }

    inner class ViewHolder(binding: FragmentVbizcardItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val root: ConstraintLayout = binding.root
        val cardNo: TextView = binding.cardNo
        val cardLabel: TextView = binding.cardLabel
        val active : TextView = binding.active
        val locked : TextView = binding.locked
        val available: TextView = binding.available
        val ownerFullName: TextView = binding.ownerFullName
        val registerPhone: TextView = binding.registerPhone
        val remain: TextView = binding.remain
        val validTo: TextView = binding.validTo
    }
}
