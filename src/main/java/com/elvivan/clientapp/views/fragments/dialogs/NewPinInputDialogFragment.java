/*
 * Shows a dialog that asks the user to type a new six-character PIN twice and hands the confirmed
 * PIN to the hosting activity. The factory stores an optional title text and a request code in the
 * fragment arguments, and onCreate reads them back before the dialog is built. The host activity
 * must implement NewPinInputDialogListener, because onAttach casts the context to it. The OK
 * handler is installed only once the dialog is shown; it validates both fields and calls the
 * listener only when they are valid, then closes the dialog.
 */
package com.elvivan.clientapp.views.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.elvivan.clientapp.R;
import com.elvivan.clientapp.views.customs.VnsDialogFragment;

public class NewPinInputDialogFragment extends VnsDialogFragment {

    public static final String TAG = "PinInputDialogFragment";

    private static final String ARG_REQUEST_CODE = "ARG_REQUEST_CODE";
    private static final String ARG_INPUT_TEXT = "ARG_INPUT_TEXT";

    /**
     * Set in onAttach from the host context, so it is available by the time the OK button can be
     * pressed.
     */
    private NewPinInputDialogListener listener;
    private EditText newPinField;
    private EditText retypePinField;

    private int requestCode;
    private String inputText;

    public static NewPinInputDialogFragment newInstance(int requestCode, @Nullable String inputText) {
        NewPinInputDialogFragment fragment = new NewPinInputDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_REQUEST_CODE, requestCode);
        // An empty or null text is left out of the arguments, so onCreate reads null and the
        // default title is used.
        if (!TextUtils.isEmpty(inputText)) {
            args.putString(ARG_INPUT_TEXT, inputText);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public static void show(FragmentManager fragmentManager, int requestCode, @Nullable String inputText) {
        NewPinInputDialogFragment fragment = newInstance(requestCode, inputText);
        // Back presses and outside touches do not close the dialog, so it closes only through
        // Cancel or a valid OK.
        fragment.setCancelable(false);
        fragment.show(fragmentManager, TAG);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting context does not implement
        // NewPinInputDialogListener.
        listener = (NewPinInputDialogListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestCode = getArguments().getInt(ARG_REQUEST_CODE);
            inputText = getArguments().getString(ARG_INPUT_TEXT);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_new_pin_input_dialog, null);
        newPinField = view.findViewById(R.id.new_pin);
        retypePinField = view.findViewById(R.id.retype_pin);

        // For example, newInstance(code, "") shows the create_new_pin title, while a non-empty
        // text becomes the title as given.
        if (!TextUtils.isEmpty(inputText)) {
            builder.setTitle(inputText);
        } else {
            builder.setTitle(R.string.create_new_pin);
        }

        builder.setView(view);

        // A null listener keeps the button, but its real handler is attached in onShow; the Cancel
        // button keeps the default behaviour of closing the dialog.
        builder.setPositiveButton(R.string.action_ok, null);

        builder.setNeutralButton(R.string.action_cancel, null);


        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The buttons exist only after the dialog is shown, so they are looked up here
                // rather than right after create().
                Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

                // Replace the default handler so the dialog stays open while the input is invalid
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both fields are checked on every press, so each one can show its own
                        // error at the same time instead of stopping at the first.
                        boolean hasError = false;
                        if (TextUtils.isEmpty(newPinField.getText())) {
                            newPinField.setError(getString(R.string.error_empty_new_pin));
                            hasError = true;
                        } else if (newPinField.getText().length() != 6) {
                            newPinField.setError(getString(R.string.error_pin_must_have_6_digit));
                            hasError = true;
                        }

                        if (TextUtils.isEmpty(retypePinField.getText())) {
                            retypePinField.setError(getString(R.string.error_empty_retype_pin));
                            hasError = true;
                        } else if (retypePinField.getText().length() != 6) {
                            retypePinField.setError(getString(R.string.error_pin_must_have_6_digit));
                            hasError = true;
                        } else if (!newPinField.getText().toString().equals(retypePinField.getText().toString())) {
                            retypePinField.setError(getString(R.string.error_retype_pin_not_match));
                            hasError = true;
                        }

                        if (hasError) {
                            return;
                        }

                        // The listener receives the first field's text, which at this point equals
                        // the retyped text.
                        listener.onNewPinInput(newPinField.getText().toString());
                        dismiss();
                    }
                });
            }
        });

        // Asks for the soft keyboard to open as soon as the dialog appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        return dialog;
    }

    /**
     * Must be implemented by the activity that hosts this dialog.
     */
    public interface NewPinInputDialogListener {
        void onNewPinInput(String pin);
    }
}
