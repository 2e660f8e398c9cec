package app.payment.methods

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import android.widget.RelativeLayout
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.ui.select.SelectPaymentMethodDialog

/**
 * Adjusts the sheet layout: container height, copyright footer and bottom margin.
 */
class SheetLayoutAdjuster(val dialog: SelectPaymentMethodDialog) : Runnable {
    override fun run() {
        // Posted 200 ms ahead, it can come after the sheet has closed on a choice.
        if (dialog.view == null) return
        dialog.requireView().findViewById<CoordinatorLayout>(R.id.cl_container)?.let { container ->
            container.layoutParams?.height = dialog.behavior.peekHeight
        }
        // The height is changed on the existing params object, so a layout request is needed for
        // it to take effect.
        dialog.requireView().findViewById<CoordinatorLayout>(R.id.cl_container)?.requestLayout()
        
        // Hide copyright footer
        dialog.requireView().findViewById<View>(R.id.py_layout_copyright_footer)?.let { 
            dialog.setViewVisibility(it, false)
        }
        
        // Keep the sheet content above the bottom footer
        val params = dialog.requireView().findViewById<NestedScrollView>(R.id.bottomsheet_behavior)?.layoutParams
            as? CoordinatorLayout.LayoutParams
        params?.let {
            // Throws if the bottom footer view is absent; its height is only meaningful once it
            // has been laid out.
            it.bottomMargin = dialog.requireView().findViewById<RelativeLayout>(R.id.py_layout_bottom_footer)!!.height
        }
        // Reassigning the params makes the view pick up the new bottom margin.
        dialog.requireView().findViewById<NestedScrollView>(R.id.bottomsheet_behavior)?.layoutParams = params
    }
}
