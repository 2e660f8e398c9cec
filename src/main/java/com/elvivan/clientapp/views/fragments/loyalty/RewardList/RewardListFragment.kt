/*
 * Shows the member's loyalty points and the list of exchangeable gifts, and handles exchange
 * requests made by tapping a gift. RewardListViewModel owns the data: the fragment observes its
 * points, gifts and exchange state, and asks it to fetch or exchange. A tap triggers an exchange
 * only when the points cover the gift's cost. The outcome comes back as a GiftExchangeState and is
 * shown in a dialog. A confirmed success is passed to the parent as a fragment result, and a
 * history screen that returns RESULT_OK changes the main activity's navigation selection through
 * the shared MainViewModel.
 */
package com.elvivan.clientapp.views.fragments.loyalty.RewardList

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvivan.clientapp.R
import com.elvivan.clientapp.databinding.FragmentRewardListBinding
import com.elvivan.clientapp.managers.ThemeManager
import com.elvivan.clientapp.models.ExchangeableGift
import com.elvivan.clientapp.models.SpecialEventTheme
import com.elvivan.clientapp.views.activities.ExchangeGiftHistoryActivity
import com.elvivan.clientapp.views.activities.MainActivity.MainViewModel
import com.elvivan.clientapp.views.adapters.ExchangeableGiftAdapter

class RewardListFragment : Fragment() {
    private lateinit var _binding: FragmentRewardListBinding
    private lateinit var viewModel: RewardListViewModel
    private lateinit var mAdapter: ExchangeableGiftAdapter

    private val activityViewModel: MainViewModel by activityViewModels()
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment reaches the created state.
     */
    private val exchangedGiftHistoryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onExchangeResult(it)
    }

    /**
     * Gives callers this same launcher, so anything they launch also goes through
     * onExchangeResult.
     */
    fun getStartExchangedGiftHistory() = exchangedGiftHistoryLauncher

    private fun updateRewardPoints(points: Int?) {
        _binding.rewardPoint.text = points!!.toString()
        // The adapter also gets the total, so its items can be compared with the current balance.
        mAdapter.updateTotalPoint(points)
    }

    private fun updateGiftList(gifts: List<ExchangeableGift>) {
        mAdapter.replaceList(gifts)
    }

    private fun handleGiftExchangeState(giftExchangeState: GiftExchangeState) {
        when (giftExchangeState) {
            is GiftExchangeState.Success -> {
                // After a success, the points are fetched again so the header and the adapter show
                // the reduced balance.
                viewModel.fetchTotalLoyaltyPoints()
                AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.title_congratulation)
                    .setMessage(getString(R.string.message_gift_exchange_congrate, viewModel.exchangedGift.value?.getDisplayName()))
                    .setPositiveButton(R.string.action_ok, ::notifyCouponExchanged)
                    .show()
            }
            is GiftExchangeState.Error -> {
                // Codes not listed below keep this generic backend message.
                var errorMessage = getString(R.string.error_backend_error)
                // Error codes returned by the backend for a rejected exchange
                when (giftExchangeState.errorCode) {
                    "-1" ->
                        errorMessage = getString(R.string.message_not_enought_accumulated_point)
                    "-2" ->
                        errorMessage = getString(R.string.message_gift_cannot_be_exchange_online)
                    "-3" ->
                        errorMessage = getString(R.string.message_gift_out_of_quantity)
                }
                AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.title_cannot_exchange_gift)
                    .setMessage(errorMessage)
                    .setNegativeButton(R.string.action_back, ::onExchangeErrorDismissed)
                    .show()
            }
        }
    }

    /**
     * Listeners registered under REQUEST_COUPON_EXCHANGED get an empty bundle; only the key
     * carries meaning.
     */
    private fun notifyCouponExchanged(dialog: DialogInterface?, which: Int) {
        setFragmentResult(REQUEST_COUPON_EXCHANGED, Bundle())
    }

    /**
     * The button's default dismissal closes the dialog; nothing else is done.
     */
    private fun onExchangeErrorDismissed(dialog: DialogInterface?, which: Int) {
    }

    private fun openExchangeHistory(view: View) {
        exchangedGiftHistoryLauncher.launch(ExchangeGiftHistoryActivity.getNewIntent(requireActivity(), false))
    }

    private fun openRewardPointsGuide(view: View) {
        val url = getString(R.string.reward_points_guide_link)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    private fun onExchangeResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // Any other result code, such as the user backing out, leaves navigation unchanged.
            activityViewModel.selectNavigationItem(1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The theme is checked each time the view is created. Both layouts are bound with
        // FragmentRewardListBinding, so the Christmas layout needs the same view IDs.
        val layout = when (ThemeManager.getCurrentTheme()) {
            SpecialEventTheme.CHRISTMAS -> R.layout.fragment_reward_list_christmas
            else -> R.layout.fragment_reward_list
        }
        _binding = FragmentRewardListBinding.bind(inflater.inflate(layout, container, false))
        _binding.giftList.layoutManager = LinearLayoutManager(activity)
        // The adapter starts with no gifts and a total of 0; the observers set up in onViewCreated
        // fill it in.
        mAdapter = ExchangeableGiftAdapter(
            ArrayList(),
            0,
            object : ExchangeableGiftAdapter.ItemClickListener {
                override fun onItemClick(gift: ExchangeableGift?) {
                    // Example: a gift costing 500 with 300 points does nothing; at 500 or more
                    // points, the exchange is requested.
                    if (gift!!.pointCost <= viewModel.loyaltyPoints.value!!) {
                        viewModel.exchangeGift(gift)
                    }
                }
            })
        _binding.giftList.adapter = mAdapter
        return _binding.root
    }

    override fun onResume() {
        super.onResume()
        // Member card info is fetched again on every resume, not only when the view is created.
        viewModel.fetchMemberCardInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment, not the view, so the state survives view recreation. It is
        // assigned before any click can reach the adapter listener that uses it.
        viewModel = ViewModelProvider(this)[RewardListViewModel::class.java]
        viewModel.loyaltyPoints.observe(viewLifecycleOwner, ::updateRewardPoints)
        viewModel.gifts.observe(viewLifecycleOwner, ::updateGiftList)
        // A state already held when the view is created was handled by an earlier view; only the
        // first delivery of that same state is skipped.
        var retainedState = viewModel.giftExchangeState.value
        viewModel.giftExchangeState.observe(viewLifecycleOwner) { state ->
            val isRetained = retainedState != null && state === retainedState
            // Cleared after the first delivery, so a later re-post of that same instance is
            // handled.
            retainedState = null
            if (!isRetained) {
                handleGiftExchangeState(state)
            }
        }

        _binding.exchangeHistory.setOnClickListener(::openExchangeHistory)
        _binding.rewardPointsGuideLink.setOnClickListener(::openRewardPointsGuide)

        // Points and gifts are loaded each time the view is created.
        viewModel.fetchTotalLoyaltyPoints()
        viewModel.fetchGiftList()
    }

    companion object {
        /**
         * The parent must listen with this exact key to learn of a confirmed exchange.
         */
        const val REQUEST_COUPON_EXCHANGED = "request_coupon_exchanged"

        fun newInstance() = RewardListFragment()
    }
}
