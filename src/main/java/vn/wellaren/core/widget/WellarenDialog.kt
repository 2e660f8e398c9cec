/*
 * Serves as the base for dialogs that inflate a layout supplied by a subclass. On creation it
 * sizes the window either to the full real display or to a fraction of the display width.
 */
package vn.wellaren.core.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.LayoutRes
import vn.wellaren.core.R

abstract class WellarenDialog(context: Context) : Dialog(context, R.style.WellarenDialogStyle) {

    @get:LayoutRes
    abstract val layoutResId: Int

    open var fullScreenSize = false

    open var widthScaleRatio: Float = 0.85f
        get() = if (field <= 0f) 1f else field

    private val contentView: View by lazy {
        // Lazy inflation delays reading layoutResId until onCreate, after the subclass has been
        // constructed.
        layoutInflater.inflate(layoutResId, null, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        val displayMetrics = DisplayMetrics()
        window?.windowManager?.defaultDisplay?.getRealMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels

        // fullScreenSize is read only here, so it must be set before the dialog is created.
        if (fullScreenSize) {
            val screenHeight = displayMetrics.heightPixels
            window?.setLayout(screenWidth, screenHeight)
        } else {
            window?.setLayout((screenWidth * widthScaleRatio).toInt(), WRAP_CONTENT)
        }
    }
}
