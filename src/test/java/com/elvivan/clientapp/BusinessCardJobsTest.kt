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
import java.net.URL
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BusinessCardJobsTest : RiderScreensTest() {

    /** The drawer's business-card page of a rider who manages two cards. */
    private fun businessCardsPage(): Pair<MainActivity, RecyclerView> {
        val main = bookingPageAtBenThanh()
        val rider = backend.passengers.getValue("0901234567")
        backend.addBizCard(rider, "Sales team", "Tran Thi B", "0907654321", 5_000_000.0, 1_200_000.0)
        backend.addBizCard(rider, "Board", "Le Van C", "0912345678", 10_000_000.0, 0.0)
        val drawer = main.findViewById<ListView>(R.id.navigation_drawer)
        drawer.performItemClick(null, drawer.headerViewsCount + MainActivity.ITEM_BUSINESS_CARDS, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val page = main.supportFragmentManager.findFragmentById(R.id.container) as VBizCardListFragment
        val list = page.requireView().findViewById<RecyclerView>(R.id.list)
        awaitUntil { list.adapter!!.itemCount == 3 && list.findViewById<TextView>(R.id.biz_name)?.text?.isNotEmpty() == true }
        return main to list
    }

    /** The row of a card (position 1 on is a card; 0 is the header), scrolled into view. */
    private fun cardRow(list: RecyclerView, position: Int): android.view.View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theBusinessCardsListFiltersByAFieldAndDownloadsAMonthsHistory() {
        val (main, list) = businessCardsPage()
        assertEquals("Elvivan Trading Co.", list.findViewById<TextView>(R.id.biz_name).text.toString())
        list.findViewById<Spinner>(R.id.search_field).setSelection(0)
        list.findViewById<EditText>(R.id.search_text).setText("0907")
        list.findViewById<android.view.View>(R.id.search).performClick()
        awaitUntil { list.adapter!!.itemCount == 2 }
        assertEquals("Sales team", cardRow(list, 1).findViewById<TextView>(R.id.card_label).text.toString())
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()

        // The history of last month, picked in the month picker, is downloaded.
        list.findViewById<Button>(R.id.download_transactions).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = main.supportFragmentManager.findFragmentByTag("MonthPickerDialog") as DialogFragment
        // The rider picks last month; the spinner hands the listener the row it shows.
        picker.requireView().findViewById<Spinner>(R.id.monthSpinner).apply {
            onItemSelectedListener!!.onItemSelected(this, adapter.getView(1, null, this), 1, 1)
        }
        shadowOf(Looper.getMainLooper()).idle()
        picker.requireView().findViewById<Button>(R.id.setButton).performClick()
        val downloads = shadowOf(main.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        awaitUntil { downloads.requestCount == 1 }
        val month = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        val url = shadowOf((0L..2L).firstNotNullOf { downloads.getRequest(it) }).uri.toString()
        assertTrue(url, url.endsWith("-${month.get(Calendar.YEAR)}-${month.get(Calendar.MONTH) + 1}.csv"))
        assertTrue(URL(url).readText().contains("Sales team"))
    }

    @Test
    fun aBusinessCardIsLentFromItsDetailAndTakenBack() {
        val (main, list) = businessCardsPage()
        cardRow(list, 1).performClick()
        val detail = Robolectric.buildActivity(VBizCardDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        awaitUntil { detail.findViewById<TextView>(R.id.owner_full_name).text.isNotEmpty() }
        detail.findViewById<android.view.View>(R.id.vbiz_borrowing_card_list).performClick()
        val lent = Robolectric.buildActivity(VBizBorrowingCardListActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val accounts = lent.findViewById<RecyclerView>(R.id.vbiz_borrowing_card_list)
        awaitUntil { accounts.childCount == 1 }

        fun lendTo(phone: String): AlertDialog {
            shadowOf(lent).clickMenuItem(Menu.FIRST)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            (dialog.findViewById<FrameLayout>(android.R.id.custom).getChildAt(0) as EditText).setText(phone)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            return dialog
        }
        // An empty number keeps the dialog open with the app's message.
        val empty = lendTo("")
        assertEquals(lent.getString(R.string.message_enter_borrower_phone),
            (empty.findViewById<FrameLayout>(android.R.id.custom).getChildAt(0) as EditText).error.toString())
        empty.dismiss()
        lendTo("0901234567")
        awaitUntil { accounts.childCount == 2 }
        val card = backend.bizCards.first { it.accounts.any { a -> a.mobile == "0901234567" } }

        accounts.getChildAt(1).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitUntil { accounts.childCount == 1 && card.accounts.none { it.mobile == "0901234567" } }
    }
}
