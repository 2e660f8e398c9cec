/*
 * Asks for a PIN in an AlertDialog. Once at least six characters are entered, it returns the PIN
 * with the parceled payment method and payment request as a fragment result under
 * REQUEST_PIN_ENTERED, then dismisses itself. Two factories fill the arguments bundle: one with
 * trip, cab and payment fields, the other with a VCard and a PaymentRequest. onCreate copies every
 * key into fields, and keys that are missing read back as zero or null. The positive button gets
 * its real handler only after the dialog is shown, so invalid input leaves the dialog open.
 */
package com.elvivan.clientapp.views.fragments.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.elvivan.clientapp.R
import com.elvivan.clientapp.components.payment.views.PaymentFragment.dto.PaymentRequest
import com.elvivan.clientapp.models.VCard
import com.elvivan.clientapp.views.customs.VnsDialogFragment

class PayWithVnsPayPinDialogFragment : VnsDialogFragment() {
    private var requestId = 0
    private var tripId = 0
    private var cabId = 0
    private var cabNo: String? = null
    private var paymentType = 0
    private var customerPhone: String? = null
    private var paymentAmount = 0
    private var passengerPaymentId = 0
    private var paymentRequestId = 0
    private var cardName: String? = null
    private var paymentMethod: VCard? = null
    private var paymentRequest: PaymentRequest? = null
    /**
     * Assigned in onCreateDialog; submitPin reads it only from a click on the positive button,
     * which exists only after that.
     */
    private lateinit var pinView: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            arguments?.let {
                requestId = it.getInt(ARG_REQUEST_ID)
                tripId = it.getInt(ARG_TRIP_ID)
                cabId = it.getInt(ARG_CAB_ID)
                cabNo = it.getString(ARG_CAB_NO)
                paymentType = it.getInt(ARG_PAYMENT_TYPE)
                customerPhone = it.getString(ARG_CUSTOMER_PHONE)
                paymentAmount = it.getInt(ARG_PAYMENT_AMOUNT)
                passengerPaymentId = it.getInt(ARG_PASSENGER_PAYMENT_ID)
                paymentRequestId = it.getInt(ARG_PAYMENT_REQUEST_ID)
                cardName = it.getString(ARG_CARD_NAME)
                paymentMethod = it.getParcelable(ARG_PAYMENT_METHOD)
                paymentRequest = it.getParcelable(ARG_PAYMENT_REQUEST)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the Builder class for convenient dialog construction
        val builder = AlertDialog.Builder(activity)
        val view = requireActivity().layoutInflater.inflate(R.layout.fragment_pin_input_dialog, null)
        pinView = view.findViewById<View>(R.id.pin) as EditText
        builder.setView(view)
        // A null listener still lets the button dismiss the dialog on click, which is why
        // setupSubmitListener later puts its own click listener on the button.
        builder.setPositiveButton(R.string.action_ok, null)
        // Has no listener, so it just closes the dialog and sends no fragment result.
        builder.setNeutralButton(R.string.action_cancel, null)

        // Create the AlertDialog object and return it
        val dialog = builder.create()
        // getButton returns null until the dialog is shown, so the positive button handler is
        // installed from the show listener.
        dialog.setOnShowListener { d: DialogInterface? ->
            // Add listener for positive button and prevent it from auto dismiss
            setupSubmitListener(dialog, this, d)
        }

        // Show soft keyboard for input
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams
            .SOFT_INPUT_STATE_VISIBLE
        )
        return dialog
    }

    /**
     * Commits the add transaction itself; a commit after the host has saved its state throws
     * IllegalStateException, which is logged, and the dialog is then not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val fragmentTransaction = manager.beginTransaction()
            fragmentTransaction.add(this, tag)
            fragmentTransaction.commit()
        } catch (ex: IllegalStateException) {
            Log.d(TAG, "Exception", ex)
        }
    }

    companion object {
        const val TAG = "PayWithVnsPayPinDlg"
        const val ARG_REQUEST_ID = "ARG_REQUEST_ID"
        const val ARG_TRIP_ID = "ARG_TRIP_ID"
        const val ARG_CAB_ID = "ARG_CAB_ID"
        const val ARG_CAB_NO = "ARG_CAB_NO"
        const val ARG_PAYMENT_TYPE = "ARG_PAYMENT_TYPE"
        const val ARG_CUSTOMER_PHONE = "ARG_CUSTOMER_PHONE"
        const val ARG_PAYMENT_AMOUNT = "ARG_PAYMENT_AMOUNT"
        const val ARG_PASSENGER_PAYMENT_ID = "ARG_PASSENGER_PAYMENT_ID"
        const val ARG_PAYMENT_REQUEST_ID = "ARG_PAYMENT_REQUEST_ID"
        const val REQUEST_PIN_ENTERED = "request_pin_entered"
        const val ARG_PIN = "arg_pin"
        const val ARG_PAYMENT_METHOD = "arg_payment_method"
        const val ARG_PAYMENT_REQUEST = "arg_payment_request"
        const val ARG_CARD_NAME = "ARG_CARD_NAME"

        /**
         * Stores trip, cab and payment values only; paymentMethod and paymentRequest stay null, so
         * a PIN submitted from an instance made here carries null for both.
         */
        fun newInstance(
            requestId: Int, tripId: Int, cabId: Int, cabNo: String?, paymentType: Int,
            customerPhone: String?, paymentAmount: Int, passengerPaymentId: Int,
            paymentRequestId: Int, cardName: String?
        ): PayWithVnsPayPinDialogFragment {
            val fragment = PayWithVnsPayPinDialogFragment()
            val args = Bundle()
            args.putInt(ARG_REQUEST_ID, requestId)
            args.putInt(ARG_TRIP_ID, tripId)
            args.putInt(ARG_CAB_ID, cabId)
            args.putString(ARG_CAB_NO, cabNo)
            args.putInt(ARG_PAYMENT_TYPE, paymentType)
            args.putString(ARG_CUSTOMER_PHONE, customerPhone)
            args.putInt(ARG_PAYMENT_AMOUNT, paymentAmount)
            args.putInt(ARG_PASSENGER_PAYMENT_ID, passengerPaymentId)
            args.putInt(ARG_PAYMENT_REQUEST_ID, paymentRequestId)
            args.putString(ARG_CARD_NAME, cardName)
            fragment.arguments = args
            return fragment
        }

        /**
         * Sets only the two parcelables; onCreate then reads zero or null for every trip, cab and
         * payment field.
         */
        fun newInstance(
            paymentMethod: VCard,
            paymentRequest: PaymentRequest
        ): PayWithVnsPayPinDialogFragment {
            val fragment = PayWithVnsPayPinDialogFragment()
            val args = Bundle()
            args.putParcelable(ARG_PAYMENT_METHOD, paymentMethod)
            args.putParcelable(ARG_PAYMENT_REQUEST, paymentRequest)
            fragment.arguments = args
            return fragment
        }

        private fun setupSubmitListener(
            dialog: AlertDialog,
            fragment: PayWithVnsPayPinDialogFragment,
            d: DialogInterface?
        ) {
            // An OnClickListener set directly on the button replaces the dialog's own handler, so
            // a click no longer dismisses the dialog by itself.
            val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            button.setOnClickListener { v: View? ->
                submitPin(
                    fragment,
                    v
                )
            }
        }

        /**
         * Text shorter than six characters gets an error set on the field, and the dialog stays
         * open. Otherwise it bundles the PIN as a string with the payment method and request,
         * posts the bundle under REQUEST_PIN_ENTERED for a listener registered on the same
         * fragment manager, and closes the dialog.
         */
        private fun submitPin(fragment: PayWithVnsPayPinDialogFragment, v: View?) {
            // Validate input pin
            if (TextUtils.isEmpty(fragment.pinView.text) || fragment.pinView.text.length < 6) {
                fragment.pinView.error = fragment.getString(R.string.invalid_pin_code)
            } else {
                val bundle = Bundle()
                bundle.putString(ARG_PIN, fragment.pinView.text.toString())
                bundle.putParcelable(ARG_PAYMENT_METHOD, fragment.paymentMethod)
                bundle.putParcelable(ARG_PAYMENT_REQUEST, fragment.paymentRequest)
                fragment.setFragmentResult(REQUEST_PIN_ENTERED, bundle)
                fragment.dismiss()
            }
        }
    }
}
