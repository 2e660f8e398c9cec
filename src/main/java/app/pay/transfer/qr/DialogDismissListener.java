/*
 * Click listener that dismisses the AlertDialog given at construction, whatever view was clicked;
 * the dialog stays fixed for the listener's lifetime.
 */
package app.pay.transfer.qr;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }

    public DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public final AlertDialog dialog;
}
