/*
 * Wraps a Snackbar that shows an inflated custom layout in place of its default contents,
 * centered, transparent, and with a fade animation. One instance is reused, and each showMessage
 * call refills the same icon and text views, swaps the dismiss callback and shows the snackbar
 * again.
 */
package app.payment.ui.snackbar

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.paymentsdk.R

internal class PaymentToast(parent: View, duration: Int) {
    /**
     * Property initializers run in declaration order, so customView and its child views exist
     * before the snackbar block adds them.
     */
    private val customView: View =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_py_custom_toast, null, false)
    private val bubbleImage: AppCompatImageView = customView.findViewById(R.id.imageview_bubble)
    private val messageText: WellarenTextView = customView.findViewById(R.id.textview_message)
    private var dismissCallback: SnackbarDismissCallback? = null
    /**
     * The cast requires the parent to give the snackbar view FrameLayout.LayoutParams, otherwise
     * construction throws ClassCastException.
     */
    private val snackbar = Snackbar.make(parent, "", duration).apply {
        (view as? ViewGroup)?.let { baseLayout ->
            baseLayout.removeAllViews()
            baseLayout.addView(customView)
            // Zero elevation drops the shadow that would otherwise show around the transparent
            // background.
            baseLayout.elevation = 0f
        }
        (view.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.CENTER
            width = FrameLayout.LayoutParams.WRAP_CONTENT
            height = FrameLayout.LayoutParams.WRAP_CONTENT
        }.also { layoutParams -> view.layoutParams = layoutParams }
        setAnimationMode(Snackbar.ANIMATION_MODE_FADE)
        setBackgroundTint(
            ContextCompat.getColor(parent.context, android.R.color.transparent)
        )
    }

    fun showMessage(
        iconResId: Int = -1,
        message: String,
        onDismiss: (() -> Unit) = NoOpAction
    ) {
        // -1 means no icon, and the image view is then removed from the layout with GONE.
        if (iconResId != -1) {
            bubbleImage.setImageResource(iconResId)
            bubbleImage.visibility = View.VISIBLE
        } else {
            bubbleImage.visibility = View.GONE
        }
        messageText.text = message
        // The previous callback is replaced, so only the latest onDismiss runs.
        dismissCallback?.let { snackbar.removeCallback(it) }
        dismissCallback = SnackbarDismissCallback(onDismiss).also { snackbar.addCallback(it) }
        snackbar.show()
    }
}
