/*
 * Asks the user for a PIN of at least six characters and reports it through the app event bus as a
 * PinInputtedEvent tagged with the caller's request code. show() creates the fragment through
 * newInstance and makes it non-cancelable, so back and outside touches do not close it. The OK
 * button is rewired after the dialog is shown, so it only closes the dialog when the input passes
 * the length check.
 */
package com.elvivan.clientapp.views.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.elvivan.clientapp.R;
import com.elvivan.clientapp.events.PinInputtedEvent;
import com.elvivan.clientapp.managers.BusProvider;
import com.elvivan.clientapp.views.customs.VnsDialogFragment;

public class PinInputDialogFragment extends VnsDialogFragment {
    public static final String TAG = "PinInputDialogFragment";
    private static final String ARG_REQUEST_CODE = "ARG_REQUEST_CODE";
    private static final String ARG_INPUT_TEXT = "ARG_INPUT_TEXT";

    /**
     * Passed back unchanged in the event so the subscriber can tell which request this PIN
     * answers.
     */
    private int requestCode;
    private String inputText;
    private EditText pinInput;

    public PinInputDialogFragment() {
    }

    public static PinInputDialogFragment newInstance(int requestCode, String inputText) {
        PinInputDialogFragment fragment = new PinInputDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_REQUEST_CODE, requestCode);

        // An empty or null prompt is left out of the arguments, so inputText reads back as null
        // and the default input label stays visible.
        if (!TextUtils.isEmpty(inputText)) {
            args.putString(ARG_INPUT_TEXT, inputText);
        }

        fragment.setArguments(args);
        return fragment;
    }

    public static void show(FragmentManager manager, int requestCode, String inputText) {
        PinInputDialogFragment fragment = newInstance(requestCode, inputText);
        // Only dialogs opened through this method are non-cancelable; newInstance alone keeps the
        // DialogFragment default.
        fragment.setCancelable(false);
        fragment.show(manager, TAG);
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
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_pin_input_dialog, null);

        pinInput = (EditText) view.findViewById(R.id.pin);
        // A custom prompt replaces the in-layout label and is shown as the dialog title instead.
        if (!TextUtils.isEmpty(inputText)) {
            view.findViewById(R.id.input_text).setVisibility(View.GONE);
            builder.setTitle(inputText);
        }

        builder.setView(view);

        // Registered with a null listener so the button exists; its real click handling is
        // attached in onShow.
        builder.setPositiveButton(R.string.action_ok, null);

        // The Cancel button keeps AlertDialog's default handling, which dismisses without posting
        // any event.
        builder.setNeutralButton(R.string.action_cancel, null);

        AlertDialog dialog = builder.create();

        // Buttons can only be fetched after the dialog is shown; replacing the positive listener
        // here stops the automatic dismiss, so a bad PIN keeps the dialog open.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The length check counts characters of any kind, so "12345" fails with an
                        // error on the field while "123456" passes.
                        if (!TextUtils.isEmpty(pinInput.getText())
                                && pinInput.getText().length() >= 6) {
                            // Posted before dismiss(), so subscribers get the PIN even though the
                            // dialog then closes.
                            BusProvider.getInstance().post(new PinInputtedEvent(requestCode, pinInput.getText().toString()));
                            dismiss();
                        } else {
                            pinInput.setError(getString(R.string.invalid_pin_code));
                        }
                    }
                });
            }
        });

        // Asks the window to show the soft keyboard when the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;
    }

}
