/*
 * Full-screen dialog in the PYAlertDialog style that shows the transfer guideline, with a close
 * image that dismisses it. The window is resized in onStart, once it exists, to fill both width
 * and height.
 */
package app.pay.transfer.qr

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import vn.wellaren.core.widget.WellarenImageView
import vn.wellaren.paymentsdk.R

class GuidelineDialog(context: Context) : AppCompatDialog(context, R.style.PYAlertDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pay_transfer_guideline)
        findViewById<WellarenImageView>(R.id.button_close)!!.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
