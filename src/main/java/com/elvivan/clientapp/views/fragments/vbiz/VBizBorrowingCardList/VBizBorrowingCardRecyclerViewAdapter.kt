/*
 * Shows each borrowed or owned card account as a row with its owner, phone, link state and PIN
 * area. The list is replaced wholesale through clearAndAddAll. A linked account with no PIN shows
 * a reset button that hands the account back through onResetPinClicked.
 */
package com.elvivan.clientapp.views.fragments.vbiz.VBizBorrowingCardList

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.clientapp.R
import com.elvivan.clientapp.databinding.ListCardAccountItemBinding
import com.elvivan.clientapp.models.CardAccount

class VBizBorrowingCardRecyclerViewAdapter(private val onResetPinClicked: (CardAccount) -> Unit) :
    RecyclerView.Adapter<VBizBorrowingCardRecyclerViewAdapter.ViewHolder>() {
    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView always calls before binding
     * any holder that uses it.
     */
    private lateinit var context: Context
    private val accounts = arrayListOf<CardAccount>()

    /**
     * Replaces the contents without notifying observers, so the caller must refresh the adapter
     * afterwards for rows to change.
     */
    fun clearAndAddAll(list: List<CardAccount>) {
        this.accounts.clear()
        this.accounts.addAll(list)
    }

    override fun getItemCount() = accounts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val account = accounts[position]
        with(holder) {
            ownerFullName.text = account.fullName
            ownerState.text = if (account.vCard_IsOwner) {
                context.getString(R.string.owner)
            } else {
                context.getString(R.string.borrowed_card)
            }

            registerPhone.text = account.mobile
            linkState.text = if (account.isLinked) {
                context.getString(R.string.linked)
            } else {
                context.getString(R.string.unlinked)
            }

            // Holders are recycled, so both branches set visibility and background explicitly to
            // clear whatever the previous account left behind.
            if (account.isLinked) {
                pinGroup.visibility = View.VISIBLE
                root.setBackgroundColor(Color.WHITE)
                // isEmpty is true for both null and "", so an account whose pin is "" gets the
                // reset button instead of a blank PIN.
                if (!TextUtils.isEmpty(account.pin)) {
                    pinInfo.visibility = View.VISIBLE
                    pinReset.visibility = View.GONE
                    pin.text = account.pin
                } else {
                    pinInfo.visibility = View.GONE
                    pinReset.visibility = View.VISIBLE
                    // The lambda captures this bound account and is replaced on every bind, so a
                    // reused button never resets the previous row's account.
                    pinReset.setOnClickListener { onResetPinClicked(account) }
                }
            } else {
                root.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.gray
                    )
                )
                // Unlinked rows hide the whole PIN area and get a gray background instead of
                // white.
                pinGroup.visibility = View.GONE
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = ListCardAccountItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Looks up the binding's views once per holder so onBindViewHolder only assigns text and
     * visibility.
     */
    inner class ViewHolder constructor(binding: ListCardAccountItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val root: ConstraintLayout = binding.root
        val ownerFullName: TextView = binding.ownerFullName
        val ownerState: TextView = binding.ownerState
        val registerPhone: TextView = binding.registerPhone
        val linkState: TextView = binding.linkState
        val pin: TextView = binding.pin
        val pinGroup: View = binding.pinGroup
        val pinInfo: View = binding.pinInfo
        val pinReset: AppCompatButton = binding.resetPin
    }
}
