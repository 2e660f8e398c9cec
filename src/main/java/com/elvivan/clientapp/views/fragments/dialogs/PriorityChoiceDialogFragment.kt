/*
 * Shows a dialog with a title, a message and two buttons from its own layout, and reports which
 * button was pressed to a listener. newInstance puts four string resource ids in the arguments and
 * the listener in a field. onCreate turns the ids into text, and onCreateDialog puts that text on
 * the view. Each button calls its listener method and then closes the dialog. The binding exists
 * from onCreateDialog until onDestroyView clears it.
 */
package com.elvivan.clientapp.views.fragments.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.elvivan.clientapp.databinding.FragmentPriorityChoiceDialogBinding

class PriorityChoiceDialogFragment : DialogFragment() {

    private var _binding: FragmentPriorityChoiceDialogBinding? = null

    private var title: String? = null
    private var message: String? = null
    private var defaultActionLabel: String? = null
    private var subActionLabel: String? = null
    /**
     * Set only by newInstance; a copy rebuilt by the system starts with null here.
     */
    private var listener: PriorityDialogListener? = null
    /**
     * Throws if used before onCreateDialog or after onDestroyView, because _binding is null
     * outside that span.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The bundle holds resource ids, and Fragment.getString turns each one into text using
            // the current resources.
            title = getString(this.getInt(ARG_TITLE))
            message = getString(this.getInt(ARG_MESSAGE))
            defaultActionLabel = getString(this.getInt(ARG_DEFAULT_ACTION_LABEL))
            subActionLabel = getString(this.getInt(ARG_SUB_ACTION_LABEL))
        }
        // A copy that the system rebuilt after a turn has no listener to report the choice to,
        // and the screen that asked shows the question again, so the copy closes.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = FragmentPriorityChoiceDialogBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(
                activity ?: throw IllegalStateException("Activity cannot be null"))
        // No builder buttons are added; both actions come from the buttons in the inflated layout.
        builder.setTitle(title).setView(binding.root)
        binding.message.text = message
        binding.defaultButton.text = defaultActionLabel
        binding.subButton.text = subActionLabel
        binding.defaultButton.setOnClickListener {
            // When there is no listener, the call is skipped, so the button only closes the
            // dialog.
            listener?.onDefaultAction()
            dismiss()
        }
        binding.subButton.setOnClickListener {
            listener?.onSubAction()
            dismiss()
        }
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view reference so the binding is not kept after the view is destroyed.
        _binding = null
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE_RESOURCE"
        private const val ARG_MESSAGE = "ARG_MESSAGE_RESOURCE"
        private const val ARG_DEFAULT_ACTION_LABEL = "ARG_DEFAULT_ACTION_RESOURCE"
        private const val ARG_SUB_ACTION_LABEL = "ARG_SUB_ACTION_RESOURCE"

        /**
         * Each argument must be a string resource id, because onCreate resolves all four with
         * getString.
         */
        @JvmStatic
        fun newInstance(
                titleResource: Int, messageResource: Int,
                defaultActionResource: Int, subActionResource: Int,
                listener: PriorityDialogListener): PriorityChoiceDialogFragment {
            val priorityChoiceDialogFragment = PriorityChoiceDialogFragment()
            val args = Bundle()
            args.putInt(ARG_TITLE, titleResource)
            args.putInt(ARG_MESSAGE, messageResource)
            args.putInt(ARG_DEFAULT_ACTION_LABEL, defaultActionResource)
            args.putInt(ARG_SUB_ACTION_LABEL, subActionResource)
            priorityChoiceDialogFragment.arguments = args
            priorityChoiceDialogFragment.listener = listener
            return priorityChoiceDialogFragment
        }
    }
    /**
     * Exactly one method is called per button press, and then the dialog closes.
     */
    interface PriorityDialogListener {
        fun onDefaultAction()
        fun onSubAction()
    }
}
