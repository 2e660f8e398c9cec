/*
 * Builds a cancelable dialog from dialog_progress, stores it on the SDK singleton and shows it.
 * Because it creates and shows a dialog, it must run on the main thread.
 */
package vn.wellaren.paymentsdk

import android.app.Activity
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog

class ShowProgressDialogRunnable(val activity: Activity) : Runnable {

  override fun run() {
    // The new dialog replaces the stored one, so later dismiss calls reach only the latest dialog.
    WellarenPaymentSDK.instance.progressDialog = AlertDialog.Builder(activity)
      .setView(LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null, false))
      .setCancelable(true)
      .create()
    WellarenPaymentSDK.instance.progressDialog?.show()
  }
}
