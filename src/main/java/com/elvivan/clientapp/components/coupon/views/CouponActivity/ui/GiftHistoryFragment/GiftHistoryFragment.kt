/*
 * Shows the passenger's exchanged gifts and passes the user's choices back to other fragments
 * through fragment results. onCreate reads the autoApply flag and starts listening for reload
 * requests. onViewCreated sets up the list and observes the view model's gift list, then starts
 * the first load. Later loads come from pull-to-refresh or a reload request, and each result
 * rebuilds the adapter. Tapping a gift either shows usage instructions or, when autoApply is set,
 * sends the gift's coupon data as a REQUEST_COUPON result.
 */
package com.elvivan.clientapp.components.coupon.views.CouponActivity.ui.GiftHistoryFragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvivan.clientapp.R
import com.elvivan.clientapp.databinding.FragmentGiftHistoryBinding
import com.elvivan.clientapp.models.ExchangedGift
import com.elvivan.clientapp.views.adapters.ExchangedGiftAdapter

class GiftHistoryFragment : Fragment() {
    private lateinit var viewModel: GiftHistoryViewModel
    /**
     * Chooses what a gift tap does: true sends the coupon as a result, false only shows
     * instructions. It is set once in onCreate from arguments and defaults to false.
     */
    private var autoApply: Boolean = false

    private var _binding: FragmentGiftHistoryBinding? = null
    /**
     * Valid only after onCreateView has set _binding; reading it earlier throws.
     */
    private val binding: FragmentGiftHistoryBinding get() = _binding!!

    companion object {
        /**
         * Stores the flag in arguments rather than a field so that it survives re-creation of the
         * fragment, when onCreate reads it back.
         */
        fun newInstance(autoApply: Boolean) =
            GiftHistoryFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_AUTO_APPLY, autoApply)
                }
            }

        /**
         * Keys of the bundle sent with REQUEST_COUPON.
         */
        const val EXTRA_COUPON_CODE = "extra_coupon_code"
        const val EXTRA_COUPON_LOG_ID = "extra_coupon_log_id"
        const val EXTRA_COUPON_ID = "extra_coupon_id"

        /**
         * This fragment listens for the reload key and sends the other two.
         */
        const val REQUEST_RELOAD_COUPON_LIST = "request_reload_coupon_list"
        const val REQUEST_COUPON = "request_coupon"
        const val REQUEST_SWITCH_TO_REWARD_LIST = "request_switch_to_reward_list"

        const val ARG_AUTO_APPLY = "arg_auto_apply"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            autoApply = it.getBoolean(ARG_AUTO_APPLY, false)
        }

        // The listener is registered on the parent manager with this fragment as lifecycle owner,
        // so a REQUEST_RELOAD_COUPON_LIST result posted there refreshes the list.
        parentFragmentManager.setFragmentResultListener(REQUEST_RELOAD_COUPON_LIST, this) { requestKey, bundle ->
            when (requestKey) {
                REQUEST_RELOAD_COUPON_LIST -> reloadGiftList()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGiftHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the fragment, so the loaded list outlives re-creation of the view.
        viewModel = ViewModelProvider(this).get(GiftHistoryViewModel::class.java)

        binding.exchangedGiftList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireActivity())
        }

        binding.swipeContainer.setOnRefreshListener {
            reloadGiftList()
        }

        // Each new list clears the spinner and replaces the whole adapter. An empty list hides the
        // list and shows the emptyGift placeholder.
        viewModel.exchangedGifts.observe(viewLifecycleOwner, { gifts ->
            binding.swipeContainer.isRefreshing = false
            if (gifts.isEmpty()) {
                binding.emptyGift.visibility = View.VISIBLE
                binding.exchangedGiftList.visibility = View.GONE
            } else {
                binding.emptyGift.visibility = View.GONE
                binding.exchangedGiftList.visibility = View.VISIBLE
                binding.exchangedGiftList.adapter = ExchangedGiftAdapter(gifts, object: ExchangedGiftAdapter.ItemClickListener {
                    override fun onItemClick(gift: ExchangedGift) {
                        if (!autoApply) {
                            AlertDialog.Builder(requireActivity())
                                .setMessage(getString(R.string.gift_usage_instruction))
                                .setPositiveButton(R.string.action_ok) { dialog, which -> }
                                .show()
                        } else {
                            // The listener for REQUEST_COUPON on the parent fragment manager
                            // receives three entries: the code, the exchange record id and the
                            // coupon id.
                            val result = bundleOf(
                                EXTRA_COUPON_CODE to gift.couponCode,
                                EXTRA_COUPON_LOG_ID to gift.id,
                                EXTRA_COUPON_ID to gift.couponId
                            )

                            setFragmentResult(REQUEST_COUPON, result)
                        }
                    }
                }, requireActivity())
            }
        })

        binding.exchangeGiftNow.setOnClickListener {
            // The bundle is empty because the request key alone is the signal.
            setFragmentResult(REQUEST_SWITCH_TO_REWARD_LIST, bundleOf())
        }

        // The spinner stays on until the observer receives the first list.
        binding.swipeContainer.isRefreshing = true
        viewModel.getListGift()
    }

    /**
     * This takes the same path as pull-to-refresh, and the result arrives through the
     * exchangedGifts observer.
     */
    private fun reloadGiftList() {
        viewModel.getListGift()
    }
}
