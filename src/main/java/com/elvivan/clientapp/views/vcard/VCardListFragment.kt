/*
 * Binds the stored-cards screen to VCardViewModel. Clicks and refreshes call view-model methods.
 * Two coroutines tied to the view lifecycle collect uiState into render and events into show.
 * render swaps in a new CardAdapter on every Success, and show builds one AlertDialog per event.
 * Linking Vpoint runs through LinkVpointDialogFragment, which calls back onSetVpointCardNumber.
 * The view model then sends an OTP event, and that dialog's answer goes to confirmVpointOtp.
 */
package com.elvivan.clientapp.views.vcard

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvivan.clientapp.R
import com.elvivan.clientapp.databinding.FragmentVcardBinding
import com.elvivan.clientapp.databinding.FragmentVcardListBinding
import com.elvivan.clientapp.models.VCard
import com.elvivan.clientapp.views.fragments.dialogs.LinkVpointDialogFragment
import kotlinx.coroutines.launch

/**
 * The drawer's payment-methods page: the rider's stored cards with the default one, unlinking
 * MoMo, and linking (with its OTP) or unlinking a Vpoint card.
 */
class VCardListFragment : Fragment(), LinkVpointDialogFragment.OnLinkVpointDialogFragmentInteractionListener {

    private val viewModel: VCardViewModel by viewModels()
    /**
     * Nullable so the view can be released in onDestroyView. render returns early while it is
     * null.
     */
    private var binding: FragmentVcardListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The local name shadows the field, so the setup below works on a non-null binding while
        // the field is also set.
        val binding = FragmentVcardListBinding.inflate(inflater, container, false).also { binding = it }
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.swipeContainer.setOnRefreshListener { viewModel.loadVCards() }
        binding.unlinkMomo.setOnClickListener { viewModel.unlinkMomoV2() }
        binding.addPaymentMethod.setOnClickListener { LinkVpointDialogFragment.show(this, 0) }
        // Both collectors run in the view lifecycle's scope, so they are cancelled with the view
        // and restarted by the next onCreateView.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.uiState.collect(::render) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.events.collect(::show) }
        // Cards are reloaded every time the view is created, for example when the fragment returns
        // from the back stack.
        viewModel.loadVCards()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSetVpointCardNumber(cardNumber: String) {
        viewModel.requestVpointLink(cardNumber)
    }

    private fun render(state: VCardUiState) {
        val binding = binding ?: return
        // The refresh indicator is on only while the state is Loading.
        binding.swipeContainer.isRefreshing = state is VCardUiState.Loading
        // Error only changes the message text. The return below leaves visibility and rows as the
        // last Success set them.
        if (state is VCardUiState.Error) binding.noPaymentMethodMessage.text = state.message
        if (state !is VCardUiState.Success) return
        // The default card is matched by passengerPaymentID. When none matches, the group is
        // hidden and the label and number are cleared to null.
        val default = state.vCards.firstOrNull { it.passengerPaymentID == state.defaultPaymentId }
        binding.defaultPaymentMethodGroup.isVisible = default != null
        binding.defaultPaymentMethodLabel.text = default?.let(::label)
        binding.paymentNo.text = default?.cardNo
        binding.momo.isVisible = state.hasMomoV2
        binding.unlinkMomo.isVisible = state.hasMomoV2
        // The add button is hidden once a Vpoint card is linked, so only one link flow can be
        // started.
        binding.addPaymentMethod.isVisible = !state.hasVpoint
        binding.noPaymentMethodMessage.isVisible = state.vCards.isEmpty()
        // The text is reset here because an earlier Error may have overwritten it.
        binding.noPaymentMethodMessage.text = getString(R.string.message_no_payment_method)
        // A new adapter is built on every Success, so the defaultId used for row notes always
        // matches this state.
        binding.list.adapter = CardAdapter(state.vCards, state.defaultPaymentId)
    }

    private fun show(event: VCardEvent) {
        // Every dialog gets an OK button that only closes it. The OTP case below replaces that
        // button with one that submits.
        val dialog = AlertDialog.Builder(requireContext()).setPositiveButton(R.string.action_ok, null)
        when (event) {
            is VCardEvent.ShowUnlinkSuccessDialog -> dialog.setMessage(event.messageResId)
            is VCardEvent.ShowUnlinkFailedDialog -> dialog.setMessage(event.message ?: getString(R.string.message_unlink_failed))
            is VCardEvent.ShowVpointLinkErrorDialog -> dialog.setMessage(R.string.message_vpoint_link_failed)
            is VCardEvent.ShowOtpInputDialog -> {
                // The field only offers a numeric keyboard. Its text is read only when OK is
                // pressed.
                val otp = EditText(requireContext()).apply { inputType = InputType.TYPE_CLASS_NUMBER }
                dialog.setTitle(R.string.title_enter_vpoint_otp).setView(otp)
                    .setPositiveButton(R.string.action_ok) { _, _ -> viewModel.confirmVpointOtp(otp.text.toString()) }
                    .setNegativeButton(R.string.action_cancel, null)
            }
        }
        dialog.show()
    }

    /**
     * The card's own label wins. Otherwise paymentTypeID picks one: for example, 22 gives the ATM
     * label, and an unlisted type such as 5 falls back to the VNS card label.
     */
    private fun label(card: VCard): String = card.cardLabel ?: getString(
        when (card.paymentTypeID) {
            2 -> R.string.label_momo
            3 -> R.string.label_vpoint
            22 -> R.string.label_atm_card
            else -> R.string.label_vns_card
        }
    )

    /** The stored cards: a tap makes one the default; a long press on a Vpoint card unlinks it. */
    private inner class CardAdapter(private val cards: List<VCard>, private val defaultId: Int) :
        RecyclerView.Adapter<CardAdapter.Holder>() {

        inner class Holder(val row: FragmentVcardBinding) : RecyclerView.ViewHolder(row.root)

        override fun getItemCount() = cards.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(FragmentVcardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val card = cards[position]
            holder.row.cardLabel.text = label(card)
            holder.row.cardNo.text = card.cardNo
            // Rows that are not the default get an empty note. Otherwise a recycled row could keep
            // the note of a row that was.
            holder.row.cardNote.text = if (card.passengerPaymentID == defaultId) getString(R.string.label_default_payment) else ""
            holder.row.root.setOnClickListener { viewModel.setDefaultPayment(card) }
            holder.row.root.setOnLongClickListener {
                // Only type 3 (Vpoint) rows offer unlinking. For other rows a long press does
                // nothing.
                if (card.paymentTypeID == 3) {
                    AlertDialog.Builder(requireContext()).setMessage(R.string.message_unlink_vpoint_confirm)
                        .setPositiveButton(R.string.action_ok) { _, _ -> viewModel.unlinkVpoint(card.passengerPaymentID) }
                        .setNegativeButton(R.string.action_cancel, null)
                        .show()
                }
                // Returning true consumes the long press on every row, so it does not also count
                // as a tap that sets the default.
                true
            }
        }
    }

    companion object {
        fun newInstance() = VCardListFragment()
    }
}
