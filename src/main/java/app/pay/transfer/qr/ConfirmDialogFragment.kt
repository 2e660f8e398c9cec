/*
 * Shows a centred confirm dialog that cannot be cancelled by touching outside or by back press.
 * The confirm button runs onConfirm and then dismisses, while the close button only dismisses.
 * ensureDialog builds one Dialog on first use, and onCreate and onCreateDialog share that same
 * instance. onCreateView inflates the content, onViewCreated wires both buttons, and onStart
 * styles the window. onDestroy drops the dialog so the next lifecycle builds a new one.
 */
package app.pay.transfer.qr

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.fragment.app.DialogFragment
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.paymentsdk.R

/**
 * The default gives the no-argument constructor that the system rebuilds a turned screen's dialog
 * with; such a copy confirms nothing, and goes when its screen is opened again.
 */
class ConfirmDialogFragment(private val onConfirm: () -> Unit = {}) : DialogFragment() {

    // Cached dialog returned by ensureDialog; it is null before the first call and again after
    // onDestroy.
    private var dialog: Dialog? = null
    @DimenRes
    private val insetDimenRes = R.dimen.py_spacingLarge4x

    // The back handler reads this at press time. onCreate sets it to false, so back presses do
    // nothing once the fragment is created.
    private var dismissOnBack = true


    // Builds the dialog lazily with the fragment's theme. requireActivity throws if this runs
    // before the fragment is attached.
    fun ensureDialog(): Dialog? {
        if (dialog == null) {
            dialog = object : Dialog(requireActivity(), theme) {
                override fun onBackPressed() {
                    if (dismissOnBack) {
                        this@ConfirmDialogFragment.dismiss()
                    }
                }
            }
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ensureDialog()?.run {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        // Set after the dialog exists, but the override reads the field on each press, so it still
        // takes effect.
        dismissOnBack = false
    }

    // Assigned in onCreateView; reading them before that throws.
    private lateinit var positive: WellarenTextView
    private lateinit var negative: WellarenTextView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returns the same instance onCreate already configured, so the non-cancelable flags carry
        // over to the shown dialog.
        return ensureDialog() ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_pay_transfer_confirm, container, false)
        positive = view.findViewById(R.id.tv_confirm)
        negative = view.findViewById(R.id.tv_close)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so a later ensureDialog call builds a fresh dialog against the current activity.
        dialog = null
    }

    override fun onStart() {
        super.onStart()

        ensureDialog()?.window?.run {
            setGravity(Gravity.CENTER)
            val inset = context.resources.getDimensionPixelOffset(
                insetDimenRes
            )
            // A transparent InsetDrawable leaves an inset of py_spacingLarge4x around the content,
            // which otherwise takes the MATCH_PARENT width set below.
            setBackgroundDrawable(
                InsetDrawable(
                    ColorDrawable(Color.TRANSPARENT),
                    inset
                )
            )

            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        positive.setOnClickListener {
            onConfirm()
            dismiss()
        }

        negative.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
