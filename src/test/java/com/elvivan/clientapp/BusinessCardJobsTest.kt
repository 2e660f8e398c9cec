/*
 * Drives a signed-in rider's business-card screens against the local backend: the drawer page with
 * the business and its cards, a card's detail, the accounts the card is lent to, and the card's
 * monthly payment history. Each test starts from businessCardsPage, which seeds two cards in the
 * backend before the page opens, so the page's first load can include both. Robolectric only
 * records the activities the app starts, so each next screen is built by the test from the intent
 * the previous screen recorded. The backend's card objects are then read directly to confirm what
 * the screens sent.
 */
package com.elvivan.clientapp

import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import android.view.Menu
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.clientapp.views.activities.MainActivity
import com.elvivan.clientapp.views.fragments.vbiz.VBizBorrowingCardList.VBizBorrowingCardListActivity
import com.elvivan.clientapp.views.fragments.vbiz.VBizCardDetail.VBizCardDetailActivity
import com.elvivan.clientapp.views.fragments.vbiz.VBizCardList.VBizCardListFragment
import com.elvivan.clientapp.views.fragments.vbiz.VBizPaymentRequestList.VBizPaymentRequestListActivity
import java.net.URL
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class BusinessCardJobsTest : RiderScreensTest() {

    /** The drawer's business-card page of a rider who manages two cards. */
    private fun businessCardsPage(): Pair<MainActivity, RecyclerView> {
        val main = bookingPageAtBenThanh()
        val rider = backend.passengers.getValue("0901234567")
        // The cards are added before the drawer item is tapped, so the page's first fetch already
        // finds both.
        backend.addBizCard(rider, "Sales team", "Tran Thi B", "0907654321", 5_000_000.0, 1_200_000.0)
        backend.addBizCard(rider, "Board", "Le Van C", "0912345678", 10_000_000.0, 0.0)
        val drawer = main.findViewById<ListView>(R.id.navigation_drawer)
        // performItemClick counts header views in its position, so the item's index is offset by
        // headerViewsCount to reach the business-cards entry rather than a row above it.
        drawer.performItemClick(null, drawer.headerViewsCount + MainActivity.ITEM_BUSINESS_CARDS, 0)
        // Idling the main looper runs the pending fragment transaction, so the container holds the
        // cards fragment when it is looked up next.
        shadowOf(Looper.getMainLooper()).idle()
        val page = main.supportFragmentManager.findFragmentById(R.id.container) as VBizCardListFragment
        val list = page.requireView().findViewById<RecyclerView>(R.id.list)
        // Three items are the header at position 0 plus the two seeded cards; the name check waits
        // until the header row is also bound with the business name, not only counted.
        awaitUntil { list.adapter!!.itemCount == 3 && list.findViewById<TextView>(R.id.biz_name)?.text?.isNotEmpty() == true }
        return main to list
    }

    /** The row of a card (position 1 on is a card; 0 is the header), scrolled into view. */
    private fun cardRow(list: RecyclerView, position: Int): android.view.View {
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so the row
        // is scrolled to and the looper idled for layout before the !! runs.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theBusinessCardsListFiltersByAFieldAndDownloadsAMonthsHistory() {
        val (main, list) = businessCardsPage()
        // findViewById on the RecyclerView searches its laid-out children, so this finds the
        // header row's name view.
        assertEquals("Elvivan Trading Co.", list.findViewById<TextView>(R.id.biz_name).text.toString())
        list.findViewById<Spinner>(R.id.search_field).setSelection(0)
        // The term 0907 matches only the Sales team card's holder number 0907654321, not the Board
        // card's 0912345678, so the filtered list is the header plus one card, which the wait
        // below counts as 2.
        list.findViewById<EditText>(R.id.search_text).setText("0907")
        list.findViewById<android.view.View>(R.id.search).performClick()
        awaitUntil { list.adapter!!.itemCount == 2 }
        assertEquals("Sales team", cardRow(list, 1).findViewById<TextView>(R.id.card_label).text.toString())
        // The header must be a laid-out child for the download button lookup below, so the list is
        // scrolled back to 0 and idled after cardRow moved it.
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()

        // The history of last month, picked in the month picker, is downloaded.
        list.findViewById<Button>(R.id.download_transactions).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the fragment under this tag is not a dialog fragment.
        val picker = main.supportFragmentManager.findFragmentByTag("MonthPickerDialog") as DialogFragment
        // The picker says what it is for.
        assertOnScreen(viewsWithText(picker.requireDialog().window!!.decorView, main.getString(R.string.download_transaction_history)).single())
        // The rider picks last month; the spinner hands the listener the row it shows.
        picker.requireView().findViewById<Spinner>(R.id.monthSpinner).apply {
            onItemSelectedListener!!.onItemSelected(this, adapter.getView(1, null, this), 1, 1)
        }
        shadowOf(Looper.getMainLooper()).idle()
        picker.requireView().findViewById<Button>(R.id.setButton).performClick()
        // Robolectric's shadow of the platform DownloadManager records enqueued requests instead
        // of downloading, so the test can read the URL the app asked for.
        val downloads = shadowOf(main.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        awaitUntil { downloads.requestCount == 1 }
        // Calendar.MONTH is zero-based, hence the +1 below: run in March, the URL must end in
        // -<year>-2.csv; in January, add rolls the year back too, so December of the year before
        // is expected.
        val month = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        // The id the app's request got isn't assumed: ids 0 to 2 are tried and the first request
        // found is used, and firstNotNullOf throws if none of them exists.
        val url = shadowOf((0L..2L).firstNotNullOf { downloads.getRequest(it) }).uri.toString()
        assertTrue(url, url.endsWith("-${month.get(Calendar.YEAR)}-${month.get(Calendar.MONTH) + 1}.csv"))
        // The file is fetched over HTTP from the local backend, and the CSV must include the card
        // the filter kept.
        assertTrue(URL(url).readText().contains("Sales team"))
    }

    @Test
    fun aBusinessCardIsLentFromItsDetailAndTakenBack() {
        val (main, list) = businessCardsPage()
        assertOnScreen(cardRow(list, 1))
        cardRow(list, 1).performClick()
        // The detail screen is built by the test from the intent the card row's click recorded,
        // since Robolectric does not start it.
        val detail = Robolectric.buildActivity(VBizCardDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        awaitUntil { detail.findViewById<TextView>(R.id.owner_full_name).text.isNotEmpty() }
        // The title is checked only once the owner's name is filled in, which the wait above takes
        // as the sign the card's detail has loaded.
        assertEquals("Sales team", detail.supportActionBar!!.title)
        // The rider reaches the accounts the card is lent to by tapping the row the screen shows.
        val borrowed = detail.findViewById<android.view.View>(R.id.vbiz_borrowing_card_list)
        assertOnScreen(borrowed)
        borrowed.performClick()
        val lent = Robolectric.buildActivity(VBizBorrowingCardListActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val accounts = lent.findViewById<RecyclerView>(R.id.vbiz_borrowing_card_list)
        // Before any lending the list holds one row, the owner's phone, as the check below the
        // lending shows.
        awaitUntil { accounts.childCount == 1 }

        // Types the phone into the first child of the dialog's custom frame, where AlertDialog
        // places a view given to setView, presses the positive button, and returns the dialog so
        // the caller can read the field's error or dismiss it.
        fun lendTo(phone: String): AlertDialog {
            // The title bar's menu item lends the card.
            val lend = viewsWithText(lent.window.decorView, lent.getString(R.string.action_lend_card))
            assertOnScreen(lend.single())
            lend.single().performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            (dialog.findViewById<FrameLayout>(android.R.id.custom).getChildAt(0) as EditText).setText(phone)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            return dialog
        }
        // An empty number keeps the dialog open with the app's message.
        val empty = lendTo("")
        assertEquals(lent.getString(R.string.message_enter_borrower_phone),
            (empty.findViewById<FrameLayout>(android.R.id.custom).getChildAt(0) as EditText).error.toString())
        // The refused dialog stays open, so it is dismissed before the next lendTo reads the newly
        // shown one through ShadowDialog.getLatestDialog.
        empty.dismiss()
        lendTo("0901234567")
        // Lending to the rider's own number adds a second row beside the owner's.
        awaitUntil { accounts.childCount == 2 }
        // The card is found in the backend by the account just added, so the PIN and removal
        // checks below read the backend's own state.
        val card = backend.bizCards.first { it.accounts.any { a -> a.mobile == "0901234567" } }

        // The owner's phone has no account here, so its row has no PIN to reset; the rider's linked account has.
        assertFalse(accounts.getChildAt(0).findViewById<android.view.View>(R.id.reset_pin).isShown)
        val reset = accounts.getChildAt(1).findViewById<android.view.View>(R.id.reset_pin)
        assertOnScreen(reset)
        reset.performClick()
        val account = card.accounts.first { it.mobile == "0901234567" }
        // Both halves must hold: the backend's account must have a new PIN and the second row must
        // show that same PIN, so a blank or stale text fails.
        awaitUntil { account.pin.isNotEmpty() && accounts.getChildAt(1)?.findViewById<TextView>(R.id.pin)?.text.toString() == account.pin }
        assertOnScreen(accounts.getChildAt(1).findViewById(R.id.pin))

        // A long press asks for confirmation; after the positive button the list falls back to one
        // row and the backend must have dropped the account.
        accounts.getChildAt(1).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitUntil { accounts.childCount == 1 && card.accounts.none { it.mobile == "0901234567" } }
    }

    @Test
    fun aCardsPaymentsAreListedByMonthAndItsOwnerIsRemoved() {
        val (main, list) = businessCardsPage()
        // The payment is added to the backend's card before the detail opens, so the payments
        // screen loads it from there.
        val card = backend.bizCards.first { it.label == "Sales team" }
        val lastMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        // The date is in seconds, hence timeInMillis divided by 1000; one month back keeps it out
        // of the current month, which the first load below must show as empty.
        card.payments += mapOf("PaymentRequestDateTime" to lastMonth.timeInMillis / 1000, "TaxiNo" to "501", "TripFee" to 65_000L,
            "PaymentAmount" to 65_000L, "IsPayByCardOwner" to true)
        cardRow(list, 1).performClick()
        val detail = Robolectric.buildActivity(VBizCardDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        awaitUntil { detail.findViewById<TextView>(R.id.owner_full_name).text.isNotEmpty() }

        // This month has no payment with the card; the month before has one.
        val paymentsRow = detail.findViewById<android.view.View>(R.id.vbiz_payment_request_list)
        assertOnScreen(paymentsRow)
        paymentsRow.performClick()
        val payments = Robolectric.buildActivity(VBizPaymentRequestListActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val history = payments.findViewById<RecyclerView>(R.id.payment_history)
        // textView7 showing is taken as the sign the current month's load has finished, so the
        // zero item count is not read before the list has loaded.
        awaitUntil { payments.findViewById<android.view.View>(R.id.textView7).isShown }
        assertEquals(0, history.adapter!!.itemCount)
        payments.findViewById<Spinner>(R.id.monthSpinner).apply {
            // Position 1 is the month before, as in the download test; the listener is called by
            // hand with the row view the spinner's adapter gives for that position.
            onItemSelectedListener!!.onItemSelected(this, adapter.getView(1, null, this), 1, 1)
        }
        awaitUntil { history.childCount == 1 }
        assertOnScreen(history.getChildAt(0))
        assertEquals("501", history.getChildAt(0).findViewById<TextView>(R.id.taxi_no).text.toString())
        // With one payment listed, textView7 must be hidden again.
        assertFalse(payments.findViewById<android.view.View>(R.id.textView7).isShown)

        val remove = detail.findViewById<android.view.View>(R.id.revokeOwner)
        assertOnScreen(remove)
        remove.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Removal is checked in the backend, where no account keeps the owner flag, and on the
        // detail screen, whose owner name goes blank; the remove button is then expected to hide.
        awaitUntil { card.accounts.none { it.owner } && detail.findViewById<TextView>(R.id.owner_full_name).text.isEmpty() }
        assertFalse(remove.isShown)
    }
}

