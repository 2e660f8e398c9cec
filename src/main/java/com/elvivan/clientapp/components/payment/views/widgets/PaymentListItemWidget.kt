/*
 * Fills one payment row from a VCard and routes its taps to a listener supplied by the caller.
 * bindPayment first picks the balance line, then styles the icon, title and note by paymentTypeID,
 * then attaches the three click listeners and shows at most one action icon according to
 * actionType. The six child views are found once in the constructor, so rootView must come from a
 * layout that has those ids. Reused rows call bindPayment again, which replaces the listeners set
 * for the earlier card.
 */
package com.elvivan.clientapp.components.payment.views.widgets

import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elvivan.clientapp.R
import com.elvivan.clientapp.models.VCard
import com.elvivan.clientapp.utils.MetricUtils
import com.elvivan.clientapp.utils.StringUtils

class PaymentListItemWidget(private val rootView: View) {
    /**
     * Chooses which action icon bindPayment shows. NONE hides both.
     */
    enum class ActionTypes {
        SET_DEFAULT, SCAN_QR, NONE
    }

    private val cardNoText: TextView = rootView.findViewById(R.id.card_no)
    private val balanceText: TextView = rootView.findViewById(R.id.card_label)
    private val paymentIcon: ImageView = rootView.findViewById(R.id.payment_icon)
    private val setDefaultIcon: ImageView = rootView.findViewById(R.id.owner_icon)
    private val cardNoteText: TextView = rootView.findViewById(R.id.card_note)
    private val scanQrIcon: ImageView = rootView.findViewById(R.id.action_scan_qr)

    fun bindPayment(
        vCard: VCard,
        listener: WidgetInteractionListener,
        actionType: ActionTypes = ActionTypes.NONE
    ) {
        val context = rootView.context
        // Eight times the pixel value that dpToPixel gives for 1dp. If that value is 3, the
        // padding is 24 on each side.
        val generalPadding = MetricUtils.dpToPixel(context, 1f) * 8
        // balance takes precedence over remain, and the text is cleared when both are null. The
        // balance goes through Double to Long, so a fraction is dropped: 12500.9 becomes 12500.
        if (vCard.balance != null) {
            balanceText.setText(
                Html.fromHtml(
                    context.getString(
                        R.string.balanceAmount,
                        StringUtils.formatVnd(vCard.balance!!.toDouble().toLong())
                    )
                ),
                TextView.BufferType.SPANNABLE
            )
        } else if (vCard.remain != null) {
            balanceText.setText(
                Html.fromHtml(
                    context.getString(
                        R.string.remaining_quota_template,
                        StringUtils.formatVnd(vCard.remain!!.toLong())
                    )
                ), TextView.BufferType.SPANNABLE
            )
        } else {
            balanceText.text = ""
        }
        // Each branch sets the icon, its scale type and padding, and the title and note. The -1
        // branch hides both the note and the balance line, branches 2 and 3 show cardNo in the
        // balance line, and any unlisted value uses cardNo as the title and cardLabel as the note.
        when (vCard.paymentTypeID) {
            -1 -> {
                paymentIcon.setImageResource(R.drawable.ic_cash)
                paymentIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                paymentIcon.setPadding(
                    generalPadding,
                    generalPadding,
                    generalPadding,
                    generalPadding
                )
                cardNoText.setText(R.string.cash)
                cardNoteText.visibility = View.GONE
                balanceText.visibility = View.GONE
            }
            999 -> {
                paymentIcon.setImageResource(R.drawable.ic_vinasun_logo_only)
                paymentIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                paymentIcon.setPadding(
                    generalPadding,
                    generalPadding,
                    generalPadding,
                    generalPadding
                )
                cardNoText.setText(R.string.prepaid_card)
                cardNoteText.visibility = View.VISIBLE
                // The note text comes from walletExpiredTime, formatted as a date by StringUtils
                // and placed into the expiry_date string.
                cardNoteText.text = context.getString(
                    R.string.expiry_date,
                    StringUtils.timeStampToDateOnlyString(context, vCard.walletExpiredTime)
                )
            }
            2 -> {
                cardNoText.setText(R.string.momo_wallet)
                balanceText.text = vCard.cardNo
                balanceText.visibility = View.VISIBLE

                paymentIcon.setImageResource(R.drawable.ic_momo)
                paymentIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                // Zero padding lets ic_momo fill the icon view, while the other branches pad it.
                paymentIcon.setPadding(0, 0, 0, 0)
                cardNoteText.setText(R.string.link_card)
                cardNoteText.visibility = View.VISIBLE
            }

            3 -> {
                cardNoText.setText(R.string.vpoint_card)
                balanceText.text = context.getString(R.string.account_name_holder, vCard.cardNo)
                balanceText.visibility = View.VISIBLE

                paymentIcon.setImageResource(R.drawable.ic_vpoint)
                // The padding is horizontal only and combined with FIT_CENTER, so the whole
                // ic_vpoint image is scaled to fit without cropping.
                paymentIcon.setPadding(
                    MetricUtils.dpToPixel(context, 8f), 0,
                    MetricUtils.dpToPixel(context, 8f), 0
                )
                paymentIcon.scaleType = ImageView.ScaleType.FIT_CENTER
                cardNoteText.setText(R.string.link_card)
                cardNoteText.visibility = View.VISIBLE
            }
            else -> {
                paymentIcon.setImageResource(R.drawable.ic_vinasun_logo_only)
                paymentIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                paymentIcon.setPadding(
                    generalPadding,
                    generalPadding,
                    generalPadding,
                    generalPadding
                )
                balanceText.visibility = View.VISIBLE
                cardNoText.text = vCard.cardNo
                cardNoteText.text = vCard.cardLabel
                cardNoteText.visibility = View.VISIBLE
            }
        }
        // setOnClickListener replaces any earlier listener, so a reused row reports only the card
        // bound last. Icons set to GONE get no taps even though their listeners stay attached.
        setDefaultIcon.setOnClickListener { listener.onSetDefaultPayment(vCard) }
        rootView.setOnClickListener { listener.onListFragmentInteraction(vCard) }
        scanQrIcon.setOnClickListener { listener.onScanQr(vCard) }
        // The when covers every ActionTypes value, so each bind sets the visibility of both icons.
        when (actionType) {
            ActionTypes.SET_DEFAULT -> {
                setDefaultIcon.visibility = View.VISIBLE
                scanQrIcon.visibility = View.GONE
            }

            ActionTypes.SCAN_QR -> {
                setDefaultIcon.visibility = View.GONE
                scanQrIcon.visibility = View.VISIBLE
            }

            ActionTypes.NONE -> {
                setDefaultIcon.visibility = View.GONE
                scanQrIcon.visibility = View.GONE
            }
        }
    }

    /**
     * A tap on the row goes to onListFragmentInteraction. The set-default icon goes to
     * onSetDefaultPayment and the scan icon goes to onScanQr, each receiving the bound card.
     */
    interface WidgetInteractionListener {
        fun onListFragmentInteraction(item: VCard)
        fun onSetDefaultPayment(item: VCard)
        fun onScanQr(item: VCard)
    }

    companion object {
        @SuppressLint("NonConstantResourceId")
        @JvmField
        val layout = R.layout.fragment_vcard
    }
}
