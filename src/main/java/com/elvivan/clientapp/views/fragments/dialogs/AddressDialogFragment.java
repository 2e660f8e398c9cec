/*
 * Shows a dialog where the user types or confirms an address, and hands the text to the target
 * fragment. onCreate reads the arguments to choose an explanatory message and a prefilled address.
 * onCreateDialog builds the view, and wires an OK button whose enabled state a text watcher keeps
 * in step with the input. The OK handler passes the address on only if the target fragment
 * implements AddressDialogListener.
 */
package com.elvivan.clientapp.views.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.elvivan.clientapp.R;
import com.elvivan.clientapp.utils.StringUtils;

public class AddressDialogFragment extends DialogFragment {
    public static final String ARG_CURRENT_ADDRESS = "arg_current_address";
    public static final String ARG_DIALOG_TYPE = "arg_dialog_type";
    /**
     * Values for ARG_DIALOG_TYPE that pick the message text in onCreate.
     */
    public static final int DLG_TYPE_FIRST_BOOKING_ADDRESS = 2;
    public static final int DLG_TYPE_CLARIFY_ADDRESS = 1;
    
    /**
     * Left null for any other dialog type, in which case the layout's own message text stays as it
     * is.
     */
    private String dialogMessage;
    private String currentAddress;
    /**
     * Null until the dialog is shown, because AlertDialog creates its buttons only then. The text
     * watcher returns early while it is null.
     */
    Button positiveButton;
    private AddressDialogListener listener;
    
    /**
     * Interface to handle when address is entered.
     */
    public interface AddressDialogListener {
        void onAddressEntered(String address);
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 for a missing type, which matches neither constant.
            if (args.getInt(ARG_DIALOG_TYPE) == DLG_TYPE_CLARIFY_ADDRESS) {
                dialogMessage = getString(R.string.message_clarify_address);
            } else if (args.getInt(ARG_DIALOG_TYPE) == DLG_TYPE_FIRST_BOOKING_ADDRESS) {
                dialogMessage = getString(R.string.message_first_time_address_booking);
            }
            currentAddress = args.getString(ARG_CURRENT_ADDRESS);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflated without a parent because AlertDialog supplies the container through setView.
        View view = inflater.inflate(R.layout.dialog_address, null);

        if (!TextUtils.isEmpty(dialogMessage)) {
            ((TextView)view.findViewById(R.id.message)).setText(dialogMessage);
        }
        
        final EditText addressInput = (EditText) view.findViewById(R.id.address);
        if (!TextUtils.isEmpty(currentAddress)) {
            addressInput.setText(currentAddress);
        }

        builder.setTitle(R.string.title_address_dialog)
                .setView(view)
                // Add action buttons
                .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // pass the address back to the target fragment
                        if (!TextUtils.isEmpty(addressInput.getText())) {
                            if (getTargetFragment() instanceof AddressDialogListener) {
                                listener = (AddressDialogListener) getTargetFragment();
                                listener.onAddressEntered(addressInput.getText().toString());
                            }
                            dialog.dismiss();
                        }
                    }
                })
                .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

        final AlertDialog addressDialog = builder.create();
        addressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                positiveButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                // Disable ok button at first time prompt
                if (TextUtils.isEmpty(addressInput.getText())) {
                    positiveButton.setEnabled(false);
                }
            }
        });
        addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (positiveButton == null) {
                    return;
                }
                // OK is disabled when the input is empty. When a current address was supplied, it
                // is also disabled unless the input ends with
                // StringUtils.omitHouseNumberFromAddress(currentAddress). With no current address,
                // any non-empty text enables it.
                if (TextUtils.isEmpty(s) || (!TextUtils.isEmpty(currentAddress) && !s.toString().endsWith(StringUtils.omitHouseNumberFromAddress(currentAddress)))) {
                    positiveButton.setEnabled(false);
                } else {
                    positiveButton.setEnabled(true);
                }
            }
        });
        return addressDialog;
    }
}
