/*
 * Shows one header row above the business card list, with the business name, formatted usage and
 * quota, two buttons that open a month picker for downloading or sharing transaction history, and
 * a search box with a field selector. The row appears only after updateVBizInfo has supplied data.
 * onCreateViewHolder captures the parent's context and wires the search controls to the
 * constructor callbacks. onBindViewHolder fills the texts and attaches the dialog buttons, which
 * rely on that captured context.
 */
package com.elvivan.clientapp.views.fragments.vbiz.VBizCardList

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.elvivan.clientapp.R
import com.elvivan.clientapp.databinding.FragmentVbizcardHeaderBinding
import com.elvivan.clientapp.models.VBizInfo
import com.elvivan.clientapp.utils.StringUtils
import com.elvivan.clientapp.views.fragments.dialogs.monthpickerdialog.MonthPickerDialog

/**
 * onSearchClick receives the typed text and the spinner's selected index; onClearFilter runs after
 * the clear icon has emptied the search box.
 */
class VBizCardHeaderAdapter(
    private val onSearchClick: (String, Int) -> Unit,
    private val onClearFilter: () -> Unit
) : RecyclerView.Adapter<VBizCardHeaderAdapter.ViewHolder>() {
    private var bizInfo: VBizInfo? = null
    /**
     * Set in onCreateViewHolder, so it must not be read before a view holder exists; the button
     * listeners cast it to AppCompatActivity, so the list must be hosted in one.
     */
    private lateinit var context: Context
    inner class ViewHolder(binding: FragmentVbizcardHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val root: LinearLayoutCompat = binding.root
        val bizName: TextView = binding.bizName
        val balance: TextView = binding.balance
        val quota: TextView = binding.quota
        val downloadTransaction: Button = binding.downloadTransactions
        val shareTransactionHistory: Button = binding.shareTransactionHistory
        val searchText: AppCompatEditText = binding.searchText
        val searchField: Spinner = binding.searchField
        val search: AppCompatImageButton = binding.search
    }

    override fun getItemCount(): Int {
        if (bizInfo == null) {
            return 0
        }
        return 1
    }
    /**
     * Only stores the value; the row appears or refreshes once the RecyclerView re-queries the
     * adapter, for example after a notify call.
     */
    fun updateVBizInfo(vbiz: VBizInfo) {
        bizInfo = vbiz
    }
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bizName.text = bizInfo?.businessName
        viewHolder.balance.text = bizInfo?.let { StringUtils.formatVnd(it.bizCurrentUsage.toLong()) }
        viewHolder.quota.text = bizInfo?.let { StringUtils.formatVnd(it.bizQuota.toLong()) }
        viewHolder.downloadTransaction.setOnClickListener {
            // The second argument tells the shared MonthPickerDialog which action the chosen month
            // is for; both buttons show it under the same fragment tag.
            val yearMonthDialog = MonthPickerDialog.newInstance(
                (context as Context).getString(R.string.download_transaction_history),
                "DOWNLOAD"
            )
            yearMonthDialog.show(
                (context as AppCompatActivity).supportFragmentManager, "MonthPickerDialog"
            )
        }
        viewHolder.shareTransactionHistory.setOnClickListener {
            val yearMonthDialog = MonthPickerDialog.newInstance(
                (context as Context).getString(R.string.share_transaction_history),
                "SHARE"
            )
            yearMonthDialog.show(
                (context as AppCompatActivity).supportFragmentManager, "MonthPickerDialog"
            )
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = FragmentVbizcardHeaderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The spinner entries come from R.array.vbiz_search_fields, and its selected position is
        // the index the search callback passes on.
        val adapter: ArrayAdapter<CharSequence> = ArrayAdapter.createFromResource(
            context,
            R.array.vbiz_search_fields,
            android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.searchField.setAdapter(adapter)
        binding.search.setOnClickListener {
            onSearchClick.invoke(
                binding.searchText.text.toString(),
                binding.searchField.selectedItemPosition
            )
        }
        // Empties the field before notifying, so the clear callback sees an empty search box.
        binding.searchLayout.setEndIconOnClickListener {
            binding.searchText.setText("")
            onClearFilter.invoke()
        }
        return ViewHolder(binding)

    }
}
