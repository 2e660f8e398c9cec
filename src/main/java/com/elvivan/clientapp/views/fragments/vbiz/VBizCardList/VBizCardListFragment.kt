/*
 * Shows a list of cards under a header row in one RecyclerView, with search filtering,
 * swipe-to-refresh, a detail screen per card and a monthly payment report that can be downloaded
 * or shared. onCreateView builds the adapters, wires the listeners, observes the ViewModel's card
 * list and info, starts collecting the month picker state, then calls refresh. Loaded data comes
 * back only through the observers: new cards replace the list contents and stop the refresh
 * spinner, and new info redraws the header. A month picked in the picker starts a ViewModel
 * request whose callback begins a download or opens a share chooser.
 */
package com.elvivan.clientapp.views.fragments.vbiz.VBizCardList

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvivan.clientapp.R
import com.elvivan.clientapp.databinding.FragmentVbizcardListBinding
import com.elvivan.clientapp.models.VBizCard
import com.elvivan.clientapp.models.VBizInfo
import com.elvivan.clientapp.views.fragments.dialogs.monthpickerdialog.MonthPickerViewModel
import com.elvivan.clientapp.views.fragments.vbiz.VBizCardDetail.VBizCardDetailActivity
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A fragment representing a list of Items.
 */
class VBizCardListFragment : Fragment() {

    private val tag = "VBizCardListFragment"

    /**
     * Stays 1, giving a single-column list, when the fragment has no arguments.
     */
    private var columnCount = 1

    private var binding: FragmentVbizcardListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val requireBinding get() = binding!!

    private lateinit var cardAdapter: VBizCardRecyclerViewAdapter
    private lateinit var headerAdapter: VBizCardHeaderAdapter
    private val viewModel: VBizCardListViewModel by viewModels()

    /**
     * Scoped to the activity, so it is the same instance the month picker uses, and a month chosen
     * there reaches this fragment.
     */
    private val monthPickerViewModel: MonthPickerViewModel by activityViewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is missing, and the layout choice treats 0 the same as
            // 1.
            columnCount = it.getInt(ARG_COLUMN_COUNT)
        }
    }

    @SuppressLint("SimpleDateFormat", "NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentVbizcardListBinding.inflate(inflater, container, false)
        val view = requireBinding.root

        // cards adapter
        val cardList = arrayListOf<VBizCard>()
        cardAdapter = VBizCardRecyclerViewAdapter(cardList) { card ->
            openCardDetail(card)
        }
        headerAdapter = VBizCardHeaderAdapter(
            onSearchClick = { filterString, index ->
                applyFilter(filterString, index)
            },
            onClearFilter = {
                clearFilter()
            }
        )

        // Set the adapter
        with(requireBinding.list) {
            layoutManager = when {
                // Any value of 1 or less gives a vertical list; for example, 3 gives a
                // three-column grid.
                columnCount <= 1 -> LinearLayoutManager(context)
                else -> GridLayoutManager(context, columnCount)
            }
            // The argument order places the header rows before the card rows in the combined list.
            adapter = ConcatAdapter(headerAdapter, cardAdapter)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }

        // refresh list
        requireBinding.swipeContainer.setOnRefreshListener {
            onSwipeRefresh()
        }

        // bind data to ui

        viewModel.vCards.observe(viewLifecycleOwner) {
            updateCards(it)
        }

        // This observer is tied to the view lifecycle, so it stops firing after onDestroyView.
        viewModel.vBizInfo.observe(viewLifecycleOwner) {
            updateHeader(it)
        }


        // This collector runs on the view's lifecycleScope, so it ends with the view and each new
        // view starts its own collector.
        viewLifecycleOwner.lifecycleScope.launch {
            monthPickerViewModel.uiState.collect { uiState ->
                handleUiState(uiState)
            }
        }

        // Runs after the observers are registered, so the first results are delivered to this
        // view.
        refresh()

        return view
    }

    private fun handleUiState(uiState: MonthPickerViewModel.UiState) {
        when (uiState) {
            is MonthPickerViewModel.UiState.MonthSelected -> {
                // Actions are matched by exact string; any other action is only marked as handled.
                if (uiState.action == "DOWNLOAD") {
                    // make request to server
                    viewModel.getPaymentRequestExcelOfVBiz(month = uiState.month, year = uiState.year) {
                        // The callback can arrive after the fragment has been detached, when
                        // requireActivity and getString would throw.
                        if (isAdded) startDownload(it)
                    }
                } else if (uiState.action == "SHARE") {
                    // show share dialog
                    viewModel.sharePaymentHistoryUrl(month = uiState.month, year = uiState.year) {
                        if (isAdded) shareUrl(it)
                    }

                }
                // Called right after the request starts, not when its callback returns.
                monthPickerViewModel.monthSelectedHandled()
            }
            else -> {
            }
        }

    }

    private fun startDownload(url: String) {
        val downloadManager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri: Uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)

        // The file name has one-second resolution, so two downloads started in the same second get
        // the same name.
        val timeStamp: String = SimpleDateFormat("yyyy-MM-dd-HHmmss").format(Date())
        val filename = "BangKeChiTietTaxiCard-${timeStamp}.xlsx"

        request.setTitle(filename)
        request.setDescription(getString(R.string.downloading_transactions))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The file is saved to the shared public Downloads folder, not to app-private storage.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)

        // The returned download id is discarded, so this fragment does not track the download's
        // progress.
        downloadManager.enqueue( request)
    }

    private fun shareUrl(url: String) {
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"

            putExtra(Intent.EXTRA_TEXT, url)
        }.also {
            // The chooser asks the user for a target app every time instead of using a remembered
            // default.
            startActivity(Intent.createChooser(it, getString(R.string.share_to)))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view; any later requireBinding call throws until a
        // new view is created.
        binding = null
    }


    private fun updateCards(cards: List<VBizCard>) {
        // update cards
        cardAdapter.clearAndAddAll(cards)
        // Redraws the entire card section rather than only the rows that changed.
        cardAdapter.notifyDataSetChanged()
        // Runs on every card update, which also ends the spinner started by a swipe.
        requireBinding.swipeContainer.isRefreshing = false
    }
    private fun updateHeader(vBizInfo: VBizInfo?) {
        // A null value is ignored, so the header keeps its previous content.
        if (vBizInfo != null) {
            headerAdapter.updateVBizInfo(vBizInfo)
            headerAdapter.notifyDataSetChanged()
        }
    }


    private fun onSwipeRefresh() {
        refresh()
    }

    /**
     * Starts two independent loads. Their results arrive only through the observers set up in
     * onCreateView.
     */
    fun refresh() {
        viewModel.loadVBizCards()
        viewModel.getVCardBizInfo()
    }

    private fun clearFilter() {
        viewModel.clearFilter()
    }

    private fun applyFilter(filterString: String, index: Int) {
        viewModel
            .doFilter(filterString, getFilterField(index))
    }

    /**
     * Index 1 selects card number and 2 selects card name; 0 and any other value fall back to
     * phone.
     */
    private fun getFilterField(index: Int): VBizFilterFields =
        when (index) {
            1 -> VBizFilterFields.CARD_NO
            2 -> VBizFilterFields.CARD_NAME
            else -> VBizFilterFields.PHONE
        }

    private fun openCardDetail(card: VBizCard) {
        // Only the card's id is passed, so the detail screen receives the id and not the card
        // object.
        startActivity(
            VBizCardDetailActivity.createStartIntent(
                requireActivity(),
                card.id
            )
        )
    }

    companion object {
        const val ARG_COLUMN_COUNT = "column-count"

        /**
         * Lets Java callers use VBizCardListFragment.newInstance without going through Companion.
         */
        @JvmStatic
        fun newInstance(columnCount: Int) =
            VBizCardListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                }
            }
    }
}
