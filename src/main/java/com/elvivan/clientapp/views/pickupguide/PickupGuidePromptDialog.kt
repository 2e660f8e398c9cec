/*
 * A DialogFragment built through newInstance, which packs the region, optional route and booking
 * key into arguments. onCreateDialog reads them back to build the alert. onStart closes the dialog
 * at once when PickupGuideManager already records a refusal for that booking and region.
 */
package com.elvivan.clientapp.views.pickupguide

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.elvivan.clientapp.R
import com.elvivan.clientapp.managers.PickupGuideManager

/**
 * Offers the pickup guide once per booking: "View" opens it, "Not now" remembers the refusal for
 * that booking (lastBookingTime).
 */
class PickupGuidePromptDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // newInstance always stores a non-null region and booking key. A dialog created without
        // those arguments throws here.
        val regionId = requireArguments().getString(ARG_REGION_ID)!!
        val route = requireArguments().getString(ARG_ROUTE)
        // The value named bookingId is the lastBookingTime argument. It is the key for both the
        // guide screen and the stored refusal.
        val bookingId = requireArguments().getString(ARG_LAST_BOOKING_TIME)!!
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.pickup_guide_prompt_title)
            .setMessage(R.string.pickup_guide_prompt_message)
            .setPositiveButton(R.string.pickup_guide_view) { _, _ ->
                startActivity(PickupGuideActivity.createIntent(requireActivity(), regionId, route, bookingId))
            }
            .setNegativeButton(R.string.pickup_guide_later) { _, _ ->
                PickupGuideManager.setGuideDismissed(bookingId, regionId)
            }
            .create()
    }

    /**
     * This runs every time the dialog is started, including after it is recreated. A refusal
     * stored in the meantime therefore closes it before the rider can choose again.
     */
    override fun onStart() {
        super.onStart()
        val arguments = requireArguments()
        // The key pair matches the order given to setGuideDismissed: booking key first, then
        // region.
        if (PickupGuideManager.isGuideDismissed(arguments.getString(ARG_LAST_BOOKING_TIME)!!, arguments.getString(ARG_REGION_ID)!!)) {
            dismiss()
        }
    }

    companion object {
        private const val ARG_REGION_ID = "region_id"
        private const val ARG_ROUTE = "route"
        private const val ARG_LAST_BOOKING_TIME = "last_booking_time"

        fun newInstance(regionId: String, route: String?, lastBookingTime: String) = PickupGuidePromptDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_REGION_ID, regionId)
                // The route may be null. It is passed unchanged to
                // PickupGuideActivity.createIntent.
                putString(ARG_ROUTE, route)
                putString(ARG_LAST_BOOKING_TIME, lastBookingTime)
            }
        }
    }
}
