/*
 * Shows one card's payments for a chosen month. Picking a month on the spinner or pulling to
 * refresh calls load. load asks VBizService for the month held in the shared month field and hands
 * the result to the adapter. The card id comes from the intent built by createStartIntent.
 */
package com.elvivan.clientapp.views.fragments.vbiz.VBizPaymentRequestList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvivan.clientapp.R
import com.elvivan.clientapp.databinding.ActivityVbizPaymentRequestListBinding
import com.elvivan.clientapp.models.VCardPayment
import com.elvivan.clientapp.network.LoggedInCallback
import com.elvivan.clientapp.network.VBizService
import com.elvivan.clientapp.network.VnsApiClient
import com.elvivan.clientapp.views.adapters.MonthSpinnerAdapter
import com.elvivan.clientapp.views.customs.VnsActionBarActivity
import java.util.Calendar
import retrofit.RetrofitError
import retrofit.client.Response

/** A business card's payments in the month picked on the spinner (this month or one of the eleven before). */
class VBizPaymentRequestListActivity : VnsActionBarActivity() {

    private lateinit var binding: ActivityVbizPaymentRequestListBinding
    /**
     * This is read lazily because the intent is only available once the activity exists. It is 0
     * when the extra is absent.
     */
    private val vCardId by lazy { intent.getIntExtra(EXTRA_VCARD_ID, 0) }
    private val service by lazy { VnsApiClient.createService(VBizService::class.java) }
    private val adapter = VBizPaymentRecyclerViewAdapter()
    /**
     * Starts as the current month. It is replaced on every spinner selection, and load reads it.
     */
    private var month = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVbizPaymentRequestListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.title_card_payments)
        binding.paymentHistory.layoutManager = LinearLayoutManager(this)
        binding.paymentHistory.adapter = adapter
        binding.monthSpinner.adapter = MonthSpinnerAdapter(this)
        // onCreate never calls load, so the first load only comes through this selection callback.
        binding.monthSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position counts months back from the current one.
                month = Calendar.getInstance().apply { add(Calendar.MONTH, -position) }
                load()
            }

            // Nothing is reloaded here, so the list keeps the previous month's rows.
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.swipeContainer.setOnRefreshListener { load() }
    }

    private fun load() {
        // The indicator is turned on for both triggers. Both callbacks below turn it off again.
        binding.swipeContainer.isRefreshing = true
        // Calendar.MONTH is zero-based, so 1 is added to send 1–12. For example, December is 11
        // and is sent as 12, with the year taken from the same Calendar.
        service.getPaymentRequestsVCardByVBiz(vCardId, month.get(Calendar.MONTH) + 1, month.get(Calendar.YEAR),
            object : LoggedInCallback<ArrayList<VCardPayment>>(this@VBizPaymentRequestListActivity) {
                override fun success(payments: ArrayList<VCardPayment>?, response: Response?) {
                    binding.swipeContainer.isRefreshing = false
                    // A null result becomes an empty list, which clears the rows of the month
                    // shown before.
                    adapter.show(payments.orEmpty())
                    // textView7 is visible only when the call returned no payments.
                    binding.textView7.visibility = if (payments.isNullOrEmpty()) View.VISIBLE else View.GONE
                }

                override fun failure(error: RetrofitError) {
                    // LoggedInCallback's own failure handling runs first. The list keeps whatever
                    // rows it showed before.
                    super.failure(error)
                    binding.swipeContainer.isRefreshing = false
                }
            })
    }

    companion object {
        private const val EXTRA_VCARD_ID = "vcard_id"

        /**
         * EXTRA_VCARD_ID is private, so this is the only way to pass the card id that vCardId
         * reads.
         */
        fun createStartIntent(context: Context, vCardId: Int): Intent =
            Intent(context, VBizPaymentRequestListActivity::class.java).putExtra(EXTRA_VCARD_ID, vCardId)
    }
}
