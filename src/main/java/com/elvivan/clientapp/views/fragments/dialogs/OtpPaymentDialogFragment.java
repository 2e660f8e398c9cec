/*
 * Asks for the one-time code needed to finish a card payment and publishes it on the app event
 * bus. The factory wraps the successful card result as a parcelable argument, which onCreate
 * restores. When OK is pressed with a valid code, the fragment posts an event that pairs that
 * payment result with the typed code, then closes. No listener or host interface is needed,
 * because the result travels through BusProvider.
 */
package com.elvivan.clientapp.views.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvivan.clientapp.R;
import com.elvivan.clientapp.events.OtpPaymentInputtedEvent;
import com.elvivan.clientapp.events.PayByCardSuccess;
import com.elvivan.clientapp.managers.BusProvider;
import com.elvivan.clientapp.views.customs.VnsDialogFragment;

public class OtpPaymentDialogFragment extends VnsDialogFragment {

    public static final String TAG = "OtpPaymentDialogFragment";

    private static final String ARG_PAY_BY_CARD_SUCCESS = "ARG_PAY_BY_CARD_SUCCESS";

    /**
     * Restored from the arguments in onCreate and passed on unchanged in the posted event.
     */
    private PayByCardSuccess paymentSuccess;
    private EditText pinField;

    public static OtpPaymentDialogFragment newInstance(@NonNull PayByCardSuccess paymentSuccess) {
        OtpPaymentDialogFragment fragment = new OtpPaymentDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PAY_BY_CARD_SUCCESS, paymentSuccess);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paymentSuccess = getArguments().getParcelable(ARG_PAY_BY_CARD_SUCCESS);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Reuses the PIN input layout and swaps its prompt text for the OTP instruction.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_pin_input_dialog, null);
        pinField = view.findViewById(R.id.pin);
        TextView inputText = view.findViewById(R.id.input_text);
        inputText.setText(R.string.input_otp_to_process_payment);

        builder.setView(view);
        builder.setCancelable(false);
        // Both buttons start with null listeners; OK gets its validating handler in onShow, and
        // Cancel closes the dialog without posting anything.
        builder.setPositiveButton(R.string.action_ok, null);
        builder.setNeutralButton(R.string.action_cancel, null);


        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The buttons exist only after the dialog is shown, so they are looked up here
                // rather than right after create().
                Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

                // Replace the default handler so the dialog stays open while the OTP is invalid
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rejects empty input and input shorter than 6 characters, so "12345"
                        // shows an error while "123456" or "1234567" is accepted.
                        if (TextUtils.isEmpty(pinField.getText()) || pinField.getText().length() < 6) {
                            pinField.setError(getString(R.string.invalid_pin_code));
                            return;
                        }

                        // Subscribers receive both the original payment result and the entered
                        // code, so they can continue that specific payment.
                        BusProvider.getInstance().post(new OtpPaymentInputtedEvent(paymentSuccess, pinField.getText().toString()));
                        dismiss();
                    }
                });
            }
        });

        return dialog;
    }
}
