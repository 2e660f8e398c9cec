/*
 * Shows a list of push messages in a swipe-to-refresh RecyclerView, fed by a VnsMessageViewModel
 * shared with the host activity. The fragment asks the view model to load messages on resume and
 * on pull-to-refresh. The messages LiveData then drives the inner adapter, which takes the new
 * list and switches between the list and an empty view. Tapping a row opens
 * DefaultPushHandlerActivity for type 999, or otherwise NotificationDetail through an
 * activity-result launcher, whose RESULT_OK with "ExchangeLoyaltyPoint" then opens CouponActivity.
 */
package com.elvivan.clientapp.views.fragments.VnsGcmMessageFragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.clientapp.R
import com.elvivan.clientapp.components.coupon.views.CouponActivity.CouponActivity
import com.elvivan.clientapp.databinding.FragmentVnsMessageBinding
import com.elvivan.clientapp.models.VnsGCMMessage
import com.elvivan.clientapp.network.TripService
import com.elvivan.clientapp.network.VnsApiClient
import com.elvivan.clientapp.views.activities.DefaultPushHandlerActivity
import com.elvivan.clientapp.views.activities.MainActivity.MainViewModel
import com.elvivan.clientapp.views.activities.NotificationDetail

class VnsGCMMessageFragment : Fragment() {
    private lateinit var binding: FragmentVnsMessageBinding
    private lateinit var recyclerView: RecyclerView

    /**
     * Registered in a property initializer so it exists before the fragment is created, as
     * registerForActivityResult requires; results arrive in handleActivityResult.
     */
    val startNotificationDetail: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleActivityResult(it)
    }

    /**
     * Null until the first messages emission, so a freshly created list has no adapter until data
     * arrives; if the view is recreated later, onCreateView reattaches the existing adapter.
     */
    private var adapter: MessageAdapter? = null

    /**
     * Obtained from the activity's ViewModelProvider, so the instance and its loaded messages
     * outlive this fragment's view; it is assigned in onCreateView, before onResume uses it.
     */
    private lateinit var viewModel: VnsMessageViewModel

    private val mainViewModel: MainViewModel by activityViewModels()

    private lateinit var tripService: TripService

    companion object {
        fun newInstance(): VnsGCMMessageFragment {
            val fm = VnsGCMMessageFragment()
            return fm
        }
    }

    private fun reloadMessages() {
        viewModel.loadMessages()
    }

    /**
     * Only RESULT_OK with the "ExchangeLoyaltyPoint" navigation extra leads anywhere; any other
     * result, or a missing extra, is ignored.
     */
    private fun handleActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        if (resultCode == Activity.RESULT_OK) {
            val extra = result.data?.getStringExtra("extra_navigation_location")
            when (extra) {
                "ExchangeLoyaltyPoint" -> {
                    startActivity(
                        CouponActivity.getNewIntent(
                            requireActivity(),
                            1,
                            false
                        )
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tripService = VnsApiClient.createService(TripService::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // inflate view
        binding = FragmentVnsMessageBinding.inflate(inflater, container, false)
        val rootView = binding.root

        this.recyclerView = rootView.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter

        viewModel = ViewModelProvider(requireActivity()).get(VnsMessageViewModel::class.java)

        // Observed with the view as owner, so these observers are removed when this fragment's
        // view is destroyed.
        viewModel.needOpenMessage.observe(viewLifecycleOwner) {
            val intent = Intent(activity, NotificationDetail::class.java)
            intent.putExtra("extra_message", it)
            startActivity(intent)
        }

        viewModel.messages.observe(viewLifecycleOwner) {
            // The adapter is built from the first list and then reused; later emissions replace
            // its list, and notifyDataSetChanged redraws every row.
            if (adapter == null) {
                adapter = MessageAdapter(it)
                binding.recyclerView.adapter = adapter
            }

            adapter!!.setVnsGCMMessages(it)
            adapter!!.notifyDataSetChanged()
            // Ends the spinner started by the pull gesture once data comes back.
            binding.swipeContainer.isRefreshing = false

            // An empty list (size 0) hides the RecyclerView and shows emptyView; any non-empty
            // list does the reverse.
            if (it.size == 0) {
                binding.recyclerView.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
            }
        }

        binding.swipeContainer.setOnRefreshListener {
            reloadMessages()
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is fresh after returning from a detail screen;
        // onCreateView has already run, so viewModel is initialized.
        viewModel.loadMessages()
    }

    /**
     * Declared inner so that holders can reach the fragment's launcher and context.
     */
    inner class MessageAdapter(vnsGCMMessages: List<VnsGCMMessage>) :
        RecyclerView.Adapter<MessageAdapter.ViewHolder>() {

        private var messages: List<VnsGCMMessage> = vnsGCMMessages

        override fun getItemCount(): Int {
            return messages.size
        }

        fun getVnsGCMMessages(): List<VnsGCMMessage> {
            return messages
        }

        fun setVnsGCMMessages(messages: List<VnsGCMMessage>) {
            this.messages = messages
        }

        inner class ViewHolder constructor(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

            private val typeIcon: ImageView = itemView.findViewById(R.id.type)
            private val titleView: TextView = itemView.findViewById(R.id.title)
            private val contentView: TextView = itemView.findViewById(R.id.content)
            private val timeView: TextView = itemView.findViewById(R.id.time)
            private val rootView = itemView


            private fun onItemClick(it: VnsGCMMessage, fragment: VnsGCMMessageFragment, view: View) {
                // Type 999 messages go to DefaultPushHandlerActivity with push type 31 and a
                // request id taken from extraInfo as a Long, instead of to the detail screen.
                if(it.type == 999){
                        val intent = Intent(fragment.activity, DefaultPushHandlerActivity::class.java)
                        intent.putExtra(
                            "EXTRA_PUSH_TYPE", 31
                        )
                        intent.putExtra("EXTRA_REQUEST_ID", it.extraInfo.toLong())
                        fragment.startActivity(intent)
                }else {
                    val intent = Intent(fragment.activity, NotificationDetail::class.java)
                    intent.putExtra("extra_message", it)
                    // Launched through the fragment's launcher, so the detail screen's result
                    // returns to handleActivityResult, unlike the needOpenMessage path, which uses
                    // plain startActivity.
                    fragment.startNotificationDetail.launch(intent)
                }
            }

            fun bind(it: VnsGCMMessage) {
                typeIcon.setImageResource(if (it.type == 999) R.drawable.ic_share_24dp else R.drawable.ic_mail_outline_24dp)
                titleView.text = it.title
                // Html.fromHtml turns HTML content into plain text, and null content shows as an
                // empty string.
                contentView.text = it.content?.let { Html.fromHtml(it).toString() } ?: ""
                // time is multiplied by 1000, so it is treated as seconds and passed as
                // milliseconds. With minute resolution, a message 90 seconds old shows as one
                // minute ago; messages older than a week show an absolute date.
                timeView.text = DateUtils.getRelativeDateTimeString(
                    context,
                    it.time * (1000),
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.WEEK_IN_MILLIS,
                    0
                )
                // The listener is set again on every bind, so a recycled holder acts on the
                // message it currently shows.
                rootView.setOnClickListener { view -> onItemClick(it, this@VnsGCMMessageFragment, view) }

            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(messages[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val v = inflater.inflate(R.layout.list_message, parent, false)
            return ViewHolder(v)
        }
    }
}
