/*
 * Shows a dialog where the user picks a month from a spinner and reports that choice, with an
 * action string, to a view model shared with the host activity. newInstance stores the title and
 * action in the arguments, onCreate reads them back, and onCreateView sets the title on the
 * dialog. Each spinner selection overwrites selectedMonth and selectedYear. The set button passes
 * them to the view model and closes the dialog, while cancel only closes it.
 */
package com.elvivan.clientapp.views.fragments.dialogs.monthpickerdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.activityViewModels
import com.elvivan.clientapp.R
import com.elvivan.clientapp.databinding.MonthPickerDialogBinding
import com.elvivan.clientapp.views.adapters.MonthSpinnerAdapter
import java.util.Calendar

class MonthPickerDialog : AppCompatDialogFragment() {
    private lateinit var _binding: MonthPickerDialogBinding
    private val binding: MonthPickerDialogBinding get() = _binding

    /**
     * Scoped to the activity, so the selection published here reaches the activity's single
     * instance and anything else observing it.
     */
    private val viewModel: MonthPickerViewModel by activityViewModels<MonthPickerViewModel>()
    /**
     * Calendar.MONTH is zero-based, so adding 1 makes January 1. Without a spinner selection, the
     * current month and year are sent.
     */
    private var selectedMonth: Int = Calendar.getInstance().get(Calendar.MONTH) + 1
    private var selectedYear: Int = Calendar.getInstance().get(Calendar.YEAR)
    private var title : String? = ""
    private var action: String? = ""

    companion object {

        const val ARG_TITLE = "arg_title"
        const val ARG_ACTION = "arg_action"

        /**
         * Values go through the arguments Bundle rather than fields so that onCreate can read them
         * back.
         */
        fun newInstance(title: String, action: String) =
            MonthPickerDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_ACTION, action)
                }
            }

        private fun dismissDialog(dialog: MonthPickerDialog, view: View) {
            dialog.dialog?.dismiss()
        }

        /**
         * Publishes whatever month and year the spinner last set, tagged with the action, then
         * closes the dialog.
         */
        private fun confirmSelection(dialog: MonthPickerDialog, view: View) {
            dialog.viewModel.selectMonth(dialog.selectedMonth, dialog.selectedYear, dialog.action)
            dialog.dialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog shows the title it is given.
        setStyle(STYLE_NORMAL, R.style.AppTheme_TitledDialog)
        // Read title and action from the arguments
        arguments?.let {
            this.title = it.getString(ARG_TITLE)
            this.action = it.getString(ARG_ACTION)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = MonthPickerDialogBinding.inflate(inflater, container, false)
        requireDialog().setTitle(title)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context
        // With no context the spinner gets no adapter, and the month and year keep their defaults.
        val adapter = if (context != null) {
            MonthSpinnerAdapter(context)
        } else {
            null
        }
        binding.monthSpinner.adapter = adapter
        binding.monthSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // Position counts months back from the current one
                val calendar = Calendar.getInstance()
                // Calendar.add rolls the year as well. In February, position 3 gives November of
                // the previous year, so the year must be read from this same shifted calendar.
                calendar.add(Calendar.MONTH, -position)
                selectedMonth = calendar.get(Calendar.MONTH) + 1
                selectedYear = calendar.get(Calendar.YEAR)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.cancelButton.setOnClickListener { dismissDialog(this, it) }
        binding.setButton.setOnClickListener { confirmSelection(this, it) }
    }

}
