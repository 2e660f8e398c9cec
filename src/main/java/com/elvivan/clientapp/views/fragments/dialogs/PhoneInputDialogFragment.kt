/*
 * Shows an alert dialog that asks for a mobile number, a full name and a department name. It hands
 * the three texts to a listener once the number passes validation. newInstance puts the title and
 * message in the arguments bundle and the listener in a field, onCreate reads the bundle back, and
 * onCreateDialog builds the dialog from those values. The OK button is wired after the dialog
 * shows, so a bad number sets an error on the phone field and the dialog stays open. Cancel has no
 * handler, so it just closes the dialog.
 */
package com.elvivan.clientapp.views.fragments.dialogs

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.elvivan.clientapp.R
import com.elvivan.clientapp.databinding.FragmentPhoneInputDialogBinding
import com.elvivan.clientapp.utils.StringUtils

@Suppress("unused")
class PhoneInputDialogFragment : DialogFragment() {
    /**
     * Filled from the arguments in onCreate; both stay null when there is no arguments bundle.
     */
    private var title: String? = null
    private var message: String? = null
    /**
     * Inflated again on every onCreateDialog call; the OK handler reads the input fields through
     * it.
     */
    private lateinit var binding: FragmentPhoneInputDialogBinding
    /**
     * This is set only by newInstance. If the fragment is rebuilt by the system, it stays unset and
     * the positive click only closes the dialog.
     */
    private lateinit var listener: PhoneInputDialogListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            title = this.getString(ARG_TITLE)
            message = this.getString(ARG_MESSAGE)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FragmentPhoneInputDialogBinding.inflate(LayoutInflater.from(context))
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
        builder.setView(binding.root)
        binding.message.text = message
        // The listener is null here because the builder's own button handler would close the
        // dialog before any check could run; the click listener set on show replaces it.
        builder.setPositiveButton(R.string.action_ok, null)
        builder.setNeutralButton(R.string.action_cancel, null)
        val dialog = builder.create()
        /*
         * Set up the positive button click listener on show so the input is validated before dismissal
         */
        dialog.setOnShowListener {
            // The button can be fetched only once the dialog has been shown.
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setOnClickListener {
                // Empty is checked first so a blank field gets its own message: "" gives
                // error_empty_mobile, while non-empty text that the checker rejects gives
                // error_invalid_mobile.
                if (TextUtils.isEmpty(binding.phone.text)) {
                    binding.phone.error = resources.getString(R.string.error_empty_mobile)
                    return@setOnClickListener
                }
                if (!StringUtils.isVietnamMobile(binding.phone.text.toString())) {
                    binding.phone.error = resources.getString(R.string.error_invalid_mobile)
                    return@setOnClickListener
                }
                // Reading an unset lateinit would throw, so a rebuilt dialog skips the callback
                // and still closes.
                if (::listener.isInitialized) {
                    listener.phoneInput(binding.phone.text.toString(),
                            binding.fullName.text.toString(), binding.deptName.text.toString())
                }
                // Hides the keyboard before dismissing so it does not stay open over the screen
                // beneath.
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                dismiss()
            }
        }
        return dialog
    }

    companion object {
        const val TAG = "PhoneInputDialogFragment"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_MESSAGE = "arg_message"

        @JvmStatic
        fun newInstance(title: String, message: String,
                        phoneInputListener: PhoneInputDialogListener): PhoneInputDialogFragment {
            val fragment = PhoneInputDialogFragment()
            val arguments = Bundle()
            arguments.putString(ARG_TITLE, title)
            arguments.putString(ARG_MESSAGE, message)
            fragment.arguments = arguments
            // The listener is kept in a field, not the bundle, so it lasts only as long as this
            // instance.
            fragment.listener = phoneInputListener
            return fragment
        }

        /**
         * Gets the raw texts: the phone has passed both checks, but the name and department may be
         * empty.
         */
        interface PhoneInputDialogListener {
            fun phoneInput(phone: String, fullName: String, deptName: String)
        }
    }
}
