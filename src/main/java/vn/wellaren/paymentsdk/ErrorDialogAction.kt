/*
 * Shows a one-button alert dialog titled with the payment SDK title string, and doubles as a
 * (code, message) callback.
 */
package vn.wellaren.paymentsdk

import android.app.Activity
import vn.wellaren.core.widget.WellarenAlertDialog

internal class ErrorDialogAction(
    private val activity: Activity
) : (Int, String?) -> Unit {
    fun showErrorDialog(code: Int, message: String?) {
        val title = activity.getString(R.string.text_payment_sdk_title)
        // For example, code 500 with message "Failed" shows "Failed (500)", while code -1 shows
        // only "Failed".
        WellarenAlertDialog
            .Builder(activity)
            .setTitle(title)
            // a code of -1 means there is no error code to append
            .setMessage(if (code != -1) "$message ($code)" else message.orEmpty())
            .setSingleButtonTitle(R.string.py_text_close)
            .create()
            .show()
    }

    /**
     * Delegates so the action can be passed where an (Int, String?) -> Unit is expected.
     */
    override fun invoke(code: Int, message: String?) {
        showErrorDialog(code, message)
    }
}
