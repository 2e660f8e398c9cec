/*
 * Shows a modal alert with either one button or a positive/negative pair, set up through the
 * nested Builder. Callers set texts, listeners and mode on Builder, then create() constructs the
 * dialog, whose init block sets the layout, and calls one of two private initDialog overloads.
 * Each overload switches the visible button group via initView, turns off cancelling, fills the
 * texts, wires each button to dismiss and then run its callback, and sizes the window to a
 * fraction of the screen width. create() returns the dialog unshown, so the caller must call
 * show().
 */
package vn.wellaren.core.widget

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.core.view.isGone
import androidx.core.view.isVisible
import vn.wellaren.core.R

@Keep
class WellarenAlertDialog(context: Context) : Dialog(context) {

    /**
     * Each of these getters calls findViewById on every access instead of caching the view, and
     * they only find views after the init block has set the content view.
     */
    private val tvTitle: WellarenTextView
        get() = findViewById(R.id.tv_title)
    private val tvMessage: WellarenTextView
        get() = findViewById(R.id.tv_message)
    private val layoutTwoOption: LinearLayout
        get() = findViewById(R.id.layout_two_option)
    private val btnSingle: WellarenButton
        get() = findViewById(R.id.btn_single)
    private val btnPositive: WellarenButton
        get() = findViewById(R.id.btn_positive)
    private val btnNegative: WellarenButton
        get() = findViewById(R.id.btn_negative)

    init {
        // This runs during construction, so the views the getters look up already exist when
        // create() calls initDialog.
        setContentView(R.layout.py_layout_dialog)
    }

    private fun initDialog(
        title: CharSequence?,
        message: CharSequence?,
        positiveButtonTitle: CharSequence?,
        negativeButtonTitle: CharSequence?,
        positiveCallback: ((dialog: Dialog) -> Unit)?,
        negativeCallback: ((dialog: Dialog) -> Unit)?
    ) {
        initView(true)

        setCanceledOnTouchOutside(false)
        // With both cancel paths off, back presses and outside taps leave the dialog open, so a
        // button is the only way to close it.
        setCancelable(false)

        tvTitle.text = title
        tvMessage.text = message
        btnPositive.text = positiveButtonTitle
        btnNegative.text = negativeButtonTitle

        btnPositive.setOnClickListener {
            // Dismissing first means the callback receives this dialog already dismissed, and a
            // null callback just closes it.
            dismiss()
            positiveCallback?.invoke(this)
        }
        btnNegative.setOnClickListener {
            dismiss()
            negativeCallback?.invoke(this)
        }

        // For a screen 1080 pixels wide this gives 918 pixels, while the height follows the
        // content.
        val width = (getScreenWidth(window!!) * 0.85).toInt()

        // A transparent window background lets the layout's own shape show in place of the default
        // dialog window background.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    private fun initDialog(
        title: CharSequence?,
        message: CharSequence?,
        buttonTitle: CharSequence?,
        callback: ((dialog: Dialog) -> Unit)?
    ) {
        initView(false)

        setCanceledOnTouchOutside(false)
        setCancelable(false)

        tvTitle.text = title
        tvMessage.text = message
        btnSingle.text = buttonTitle

        btnSingle.setOnClickListener {
            dismiss()
            callback?.invoke(this)
        }

        // The single-button variant uses 80% instead of 85%, so the same 1080-pixel screen gives
        // 864 pixels.
        val width = (getScreenWidth(window!!) * 0.8).toInt()

        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Shows either the single button or the two-option row and hides the other, and isGone
     * collapses the hidden one so it takes no space.
     */
    private fun initView(doubleMode: Boolean) {
        if (doubleMode) {
            btnSingle.isGone = true
            layoutTwoOption.isVisible = true
        } else {
            btnSingle.isVisible = true
            layoutTwoOption.isGone = true
        }
    }

    /**
     * Reads the default display's metrics through the window's WindowManager and returns the width
     * in pixels.
     */
    fun getScreenWidth(window: Window): Int {
        val displayMetrics = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    @Suppress("unused")
    class Builder(private val context: Context) {

        /**
         * Chooses which initDialog overload create() calls, and the settings for the other mode
         * are kept but ignored.
         */
        private var confirmMode: Boolean = false
        private var alertTitle: CharSequence? = null
        private var alertMessage: CharSequence? = null
        /**
         * Button texts start with fixed strings, so every button has a label even if no title
         * setter is called.
         */
        private var positiveButtonTitle: CharSequence = "Ok"
        private var negativeButtonTitle: CharSequence = "Cancel"
        private var singleButtonTitle: CharSequence = "OK"

        private var positiveButtonListener: ((dialog: Dialog) -> Unit)? = null
        private var negativeButtonListener: ((dialog: Dialog) -> Unit)? = null
        private var singleButtonListener: ((dialog: Dialog) -> Unit)? = null

        /**
         * The Int overloads resolve the string resource right away through the builder's context.
         */
        fun setTitle(title: Int): Builder {
            this.alertTitle = context.getString(title)
            return this
        }

        fun setTitle(title: CharSequence): Builder {
            this.alertTitle = title
            return this
        }

        fun setMessage(message: Int): Builder {
            this.alertMessage = context.getString(message)
            return this
        }

        fun setMessage(message: CharSequence): Builder {
            this.alertMessage = message
            return this
        }

        fun setPositiveButtonTitle(title: Int): Builder {
            this.positiveButtonTitle = context.getString(title)
            return this
        }

        fun setPositiveButtonTitle(title: CharSequence): Builder {
            this.positiveButtonTitle = title
            return this
        }

        fun setNegativeButtonTitle(title: Int): Builder {
            this.negativeButtonTitle = context.getString(title)
            return this
        }

        fun setNegativeButtonTitle(title: CharSequence): Builder {
            this.negativeButtonTitle = title
            return this
        }

        fun setSingleButtonTitle(title: Int): Builder {
            this.singleButtonTitle = context.getString(title)
            return this
        }

        fun setSingleButtonTitle(title: CharSequence): Builder {
            this.singleButtonTitle = title
            return this
        }

        fun setPositiveButtonListener(listener: ((dialog: Dialog) -> Unit)?): Builder {
            this.positiveButtonListener = listener
            return this
        }

        fun setNegativeButtonListener(listener: ((dialog: Dialog) -> Unit)?): Builder {
            this.negativeButtonListener = listener
            return this
        }

        fun setSingleButtonListener(listener: ((dialog: Dialog) -> Unit)?): Builder {
            this.singleButtonListener = listener
            return this
        }

        fun setConfirmMode(isTrue: Boolean): Builder {
            this.confirmMode = isTrue
            return this
        }

        /**
         * Each call builds a new dialog from the current settings, so one builder can create
         * several dialogs.
         */
        fun create(): WellarenAlertDialog {
            val dialog = WellarenAlertDialog(context)
            if (confirmMode) {
                dialog.initDialog(
                    alertTitle,
                    alertMessage,
                    positiveButtonTitle,
                    negativeButtonTitle,
                    positiveButtonListener,
                    negativeButtonListener
                )
            } else {
                dialog.initDialog(
                    alertTitle,
                    alertMessage,
                    singleButtonTitle,
                    singleButtonListener
                )
            }
            return dialog
        }
    }
}
