/*
 * Shows the payment-success alert, and when it closes, posts a PaymentCompleted event on the bus
 * returned by BusProvider.getInstance().
 */
package com.elvivan.clientapp.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.elvivan.clientapp.R;
import com.elvivan.clientapp.events.PaymentCompleted;
import com.elvivan.clientapp.managers.BusProvider;

public class PaymentActionUtils {
    public static void showPaymentSucceedDialog(Context context, int absId, String plateNo, long startTime, String notice) {
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(context)
                .setTitle(R.string.payment_succeeded)
                .setPositiveButton(R.string.action_ok, null);

        // A startTime of zero or below selects the message variant without a start time; otherwise
        // the timestamp is formatted by StringUtils.timeStampToString and placed in the message.
        if (startTime > 0)
            dlgBuilder.setMessage(context.getString(R.string.message_payment_succeeded, absId, plateNo, StringUtils.timeStampToString(context, startTime), notice));
        else dlgBuilder.setMessage(context.getString(R.string.message_payment_succeeded_no_start_time, absId, plateNo, notice));

        // The listener runs on any dismissal, so the event is posted whether the dialog is closed
        // by the OK button, which has no click handler and just dismisses it, or in any other way.
        dlgBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BusProvider.getInstance().post(new PaymentCompleted());
            }
        });

        dlgBuilder.show();
    }
}
