/*
 * Lists the accounts a card is lent to, driven by a view model. The accounts arrive as LiveData
 * and refill the adapter. Request outcomes arrive as a UiState flow that drives the refresh
 * spinner, a failure dialog and reloads. The card id comes from the extra that createStartIntent
 * sets. Lending starts from the menu, PIN reset from the adapter's callback, and revoking from a
 * long press on a row that is not the owner. Each successful request reloads the list, which is
 * how changes appear.
 */
package com.elvivan.clientapp.views.fragments.vbiz.VBizBorrowingCardList

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.clientapp.R
import com.elvivan.clientapp.databinding.ActivityVbizBorrowingCardListBinding
import com.elvivan.clientapp.models.CardAccount
import com.elvivan.clientapp.views.customs.VnsActionBarActivity
import com.elvivan.clientapp.views.fragments.vbiz.VBizBorrowingCardList.VBizBorrowingCardListViewModel.UiState
import kotlinx.coroutines.launch

/**
 * The accounts a business card is lent to: lend it to a phone number (the menu's add), reset a
 * linked account's PIN, and take the card back from a borrower with a long press.
 */
class VBizBorrowingCardListActivity : VnsActionBarActivity() {

    private lateinit var binding: ActivityVbizBorrowingCardListBinding
    private val viewModel: VBizBorrowingCardListViewModel by viewModels()
    /**
     * The extra is read lazily, once the activity has its intent. A missing extra gives 0.
     */
    private val vCardId by lazy { intent.getIntExtra(EXTRA_VCARD_ID, 0) }
    /**
     * The adapter's callback passes the tapped item, and only its id goes to resetVCardPin.
     */
    private val adapter = VBizBorrowingCardRecyclerViewAdapter { viewModel.resetVCardPin(it.id) }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVbizBorrowingCardListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.title_borrowed_cards)
        val list = binding.vbizBorrowingCardList
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // The long press is attached to each row as it appears. It looks up the row's adapter
        // position at press time, so a recycled row maps to the account it currently shows.
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnLongClickListener {
                    // getOrNull covers NO_POSITION (-1) and indexes past the list, in which case
                    // nothing happens. An owner's row gets no revoke dialog. Either way the press
                    // is consumed.
                    viewModel.cardAccounts.value?.getOrNull(list.getChildAdapterPosition(view))
                        ?.takeUnless { it.vCard_IsOwner }?.let(::confirmRevoke)
                    true
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        // A pull reloads the list. The spinner stops in render once the state is no longer
        // Loading.
        binding.swipeContainer.setOnRefreshListener { viewModel.loadBorrowingCard(vCardId) }
        viewModel.cardAccounts.observe(this) {
            // A null value becomes an empty list, which clears the rows.
            adapter.clearAndAddAll(it.orEmpty())
            adapter.notifyDataSetChanged()
        }
        // lifecycleScope keeps collecting until the activity is destroyed, so every state reaches
        // render.
        lifecycleScope.launch { viewModel.uiState.collect(::render) }
        // This is the first load. Later loads come from pull-to-refresh and from successful
        // requests in render.
        viewModel.loadBorrowingCard(vCardId)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, MENU_ADD, Menu.NONE, R.string.action_lend_card).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items other than MENU_ADD, such as Home, go to the base handling.
        if (item.itemId != MENU_ADD) return super.onOptionsItemSelected(item)
        val phone = EditText(this).apply {
            inputType = InputType.TYPE_CLASS_PHONE
            setHint(R.string.hint_borrower_phone)
        }
        // getButton returns the button only once the dialog is shown, which is why the positive
        // click handler is attached after show.
        val dialog = AlertDialog.Builder(this).setTitle(R.string.action_lend_card).setView(phone)
            .setPositiveButton(R.string.action_ok, null)
            .setNegativeButton(R.string.action_cancel, null)
            .show()
        // The dialog stays open on an empty number, which shows the message on the field.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // Blank also covers spaces only, so an input of "   " is treated as empty.
            if (phone.text.isNullOrBlank()) {
                phone.error = getString(R.string.message_enter_borrower_phone)
            } else {
                // The number is trimmed before it is sent, so " 123 " goes out as "123".
                viewModel.addBorrowingVCard(vCardId, phone.text.toString().trim())
                dialog.dismiss()
            }
        }
        return true
    }

    private fun confirmRevoke(account: CardAccount) {
        // The account's full name is filled into the message, and the revoke runs only on OK.
        AlertDialog.Builder(this).setMessage(getString(R.string.message_revoke_borrowed_card, account.fullName))
            .setPositiveButton(R.string.action_ok) { _, _ -> viewModel.revokeBorrowingCard(account.id) }
            .setNegativeButton(R.string.action_cancel, null)
            .show()
    }

    private fun render(state: UiState) {
        // The spinner is on exactly while the state is Loading, and any other state turns it off.
        binding.swipeContainer.isRefreshing = state is UiState.Loading
        val failed = state is UiState.AddBorrowingCardFailed || state is UiState.ResetVCardPinFailed ||
            state is UiState.RevokeBorrowingCardFailed
        val done = state is UiState.AddBorrowingCardSuccess || state is UiState.ResetVCardPinSuccess ||
            state is UiState.RevokeBorrowingCardSuccess
        // All three kinds of failure show the same generic message.
        if (failed) AlertDialog.Builder(this).setMessage(R.string.message_vbiz_request_failed).setPositiveButton(R.string.action_ok, null).show()
        // Any success reloads the list so the change shows.
        if (done) viewModel.loadBorrowingCard(vCardId)
    }

    companion object {
        private const val EXTRA_VCARD_ID = "vcard_id"
        private const val MENU_ADD = Menu.FIRST

        /**
         * createStartIntent is the only path shown for the card id to reach this screen.
         */
        fun createStartIntent(context: Context, vCardId: Int): Intent =
            Intent(context, VBizBorrowingCardListActivity::class.java).putExtra(EXTRA_VCARD_ID, vCardId)
    }
}
