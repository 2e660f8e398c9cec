/*
 * Loads one card by id through VBizService with LoggedInCallback and fills the fields on success.
 * It also opens the borrowed-card list and the payment list for the same id. Removing the owner is
 * confirmed in a dialog and then sent as a request. On success the card is loaded again, so the
 * fields and the remove button follow the server. The refresh spinner is on while a load runs and
 * off once it returns, whether it succeeded or failed.
 */
package com.elvivan.clientapp.views.fragments.vbiz.VBizCardDetail

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elvivan.clientapp.R
import com.elvivan.clientapp.databinding.ActivityVbizCardDetailBinding
import com.elvivan.clientapp.models.VBizCard
import com.elvivan.clientapp.models.VCardIdRequest
import com.elvivan.clientapp.network.LoggedInCallback
import com.elvivan.clientapp.network.VBizService
import com.elvivan.clientapp.network.VnsApiClient
import com.elvivan.clientapp.utils.StringUtils
import com.elvivan.clientapp.views.customs.VnsActionBarActivity
import com.elvivan.clientapp.views.fragments.vbiz.VBizBorrowingCardList.VBizBorrowingCardListActivity
import com.elvivan.clientapp.views.fragments.vbiz.VBizPaymentRequestList.VBizPaymentRequestListActivity
import com.elvivan.clientapp.views.fragments.vbiz.vbizService
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * A business card's detail: its owner, quota, usage, validity and status; it opens the card's
 * borrowed cards and its payments, and removes the card's owner.
 */
class VBizCardDetailActivity : VnsActionBarActivity() {

    private lateinit var binding: ActivityVbizCardDetailBinding
    /**
     * A missing extra gives 0, and that 0 is passed on to requests and to the screens opened from
     * here.
     */
    private val vCardId by lazy { intent.getIntExtra(EXTRA_VCARD_ID, 0) }
    /**
     * The service is created on first use and then reused for every request from this screen.
     */
    private val service by lazy { VnsApiClient.createService(VBizService::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVbizCardDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.swipeContainer.setOnRefreshListener { load() }
        binding.vbizBorrowingCardList.setOnClickListener {
            startActivity(VBizBorrowingCardListActivity.createStartIntent(this, vCardId))
        }
        binding.vbizPaymentRequestList.setOnClickListener {
            startActivity(VBizPaymentRequestListActivity.createStartIntent(this, vCardId))
        }
        binding.revokeOwner.setOnClickListener {
            // The message uses the owner name currently on screen, which comes from the last
            // successful load.
            AlertDialog.Builder(this).setMessage(getString(R.string.message_remove_card_owner, binding.ownerFullName.text))
                .setPositiveButton(R.string.action_ok) { _, _ -> removeOwner() }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
        }
        load()
    }

    private fun load() {
        binding.swipeContainer.isRefreshing = true
        service.getVCardInfo(vCardId, object : LoggedInCallback<VBizCard>(this@VBizCardDetailActivity) {
            override fun success(card: VBizCard, response: Response?) {
                binding.swipeContainer.isRefreshing = false
                show(card)
            }

            override fun failure(error: RetrofitError) {
                // The base failure handling runs first. The spinner is then cleared so that a
                // failed load does not leave it spinning.
                super.failure(error)
                binding.swipeContainer.isRefreshing = false
            }
        })
    }

    private fun removeOwner() {
        service.removeVCardOwner(VCardIdRequest(vCardId), object : LoggedInCallback<Response>(this@VBizCardDetailActivity) {
            // A success reloads the card rather than editing the fields, so the owner row and
            // remove button reflect the server's state.
            override fun success(result: Response?, response: Response?) = load()

            override fun failure(error: RetrofitError) {
                super.failure(error)
                // The generic message appears only when the base handling left the error
                // unhandled, so one error never produces two dialogs.
                if (!isErrorHandled) {
                    AlertDialog.Builder(this@VBizCardDetailActivity).setMessage(R.string.message_vbiz_request_failed)
                        .setPositiveButton(R.string.action_ok, null).show()
                }
            }
        })
    }

    private fun show(card: VBizCard) {
        title = card.cardLabel
        binding.cardLabel.text = card.cardLabel
        binding.cardNo.text = card.cardNo
        binding.ownerFullName.text = card.ownerFullName
        binding.registerPhone.text = card.ownerPhone
        binding.quota.text = StringUtils.formatVnd(card.quota.toLong())
        binding.usage.text = StringUtils.formatVnd(card.currentUsage.toLong())
        binding.remain.text = StringUtils.formatVnd(card.remain.toLong())
        // Both validity timestamps are shown as dates only, through
        // StringUtils.timeStampToDateOnlyString.
        binding.validFrom.text = StringUtils.timeStampToDateOnlyString(this, card.validFrom.toLong())
        binding.validTo.text = StringUtils.timeStampToDateOnlyString(this, card.validTo)
        binding.active.setText(if (card.isActive) R.string.active else R.string.inactive)
        binding.locked.setText(if (card.isLocked) R.string.locked else R.string.unlocked)
        // The availability text is built from the whole card by vbizService.cardStatusString.
        binding.available.text = vbizService.cardStatusString(card, this)
        // A card without an owner has no owner to remove.
        binding.revokeOwner.visibility = if (card.ownerFullName.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        private const val EXTRA_VCARD_ID = "vcard_id"

        /**
         * Puts the card id into the extra that vCardId reads.
         */
        fun createStartIntent(context: Context, vCardId: Int): Intent =
            Intent(context, VBizCardDetailActivity::class.java).putExtra(EXTRA_VCARD_ID, vCardId)
    }
}
