/*
 * Asks for a mobile number to share a trip with, typed in or picked from the phone contacts, and
 * passes it with the request and trip ids to the host activity. The contact button starts the
 * system picker with request code 1, and onActivityResult reads the chosen number into the input
 * field. As in the PIN dialog, the Share button is rewired in onShow so validation errors keep the
 * dialog open. Only after a number passes both checks is it handed to the host through
 * OnShareTripDialogInteractionListener.
 */
package com.elvivan.clientapp.views.fragments.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elvivan.clientapp.R;
import com.elvivan.clientapp.utils.StringUtils;

public class ShareTripDialogFragment extends DialogFragment {
    public static final String TAG = "ShareTripDialogFragment";

    private static final String ARG_REQUEST_ID = "ARG_REQUEST_ID";
    private static final String ARG_TRIP_ID = "ARG_TRIP_ID";

    /**
     * Not used by the dialog itself; passed back unchanged to the host in onShareTrip.
     */
    private long requestId;
    private long tripId;
    private EditText mobileInput;

    public ShareTripDialogFragment() {
    }

    public static ShareTripDialogFragment newInstance(long requestId, long tripId) {
        ShareTripDialogFragment fragment = new ShareTripDialogFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_REQUEST_ID, requestId);
        args.putLong(ARG_TRIP_ID, tripId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point the dialog exists, so its window can be told to open the soft keyboard.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Code 1 matches the startActivityForResult call made by the pick_contact button.
            if (reqCode == 1) {
                Uri contactData = data.getData();
                // The picker returns a phone data row URI; querying it with no projection returns
                // all columns, including Phone.NUMBER.
                Cursor cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);
                if (cursor != null) {
                    // Only the first row is read; the picked URI names a single phone entry.
                    cursor.moveToFirst();
                    int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    String phoneNumber = cursor.getString(phoneIndex);
                    // The raw contact number goes through StringUtils.normalizeMobile before it
                    // fills the field, so the same checks apply as for typed input.
                    mobileInput.setText(StringUtils.normalizeMobile(phoneNumber));

                    cursor.close();
                }
                else {
                    // With no cursor, a separate alert is shown and the input field is left as it
                    // was.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder
                            .setMessage(R.string.cannot_get_contact_details)
                            .setPositiveButton(R.string.action_close, null);
                    builder.show();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestId = getArguments().getLong(ARG_REQUEST_ID);
            tripId = getArguments().getLong(ARG_TRIP_ID);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_share_trip_dialog, null);

        // Kept in a field because onActivityResult writes the picked number into it after the
        // picker returns.
        mobileInput = (EditText) view.findViewById(R.id.editTextUsername);
        ((View)view.findViewById(R.id.pick_contact)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent contactPickerIntent =
                        new Intent(Intent.ACTION_PICK,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(contactPickerIntent, 1);
            }
        });

        builder.setTitle(R.string.title_share_trip);
        builder.setView(view);

        builder.setNeutralButton(R.string.action_cancel, null);
        builder.setPositiveButton(R.string.action_share, null);

        final AlertDialog dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // Checks run in order: empty, then the StringUtils format check, and each failure
                // puts its own error on the field. On success the host activity is cast to the
                // listener interface and notified, then the keyboard is hidden and the dialog
                // dismissed.
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(mobileInput.getText())) {
                            mobileInput.setError(getResources().getString(R.string.error_empty_mobile));
                        }
                        else if (!StringUtils.isVietnamMobile(mobileInput.getText().toString())) {
                            mobileInput.setError(getResources().getString(R.string.error_invalid_mobile));
                        }
                        else {
                            ((OnShareTripDialogInteractionListener)getActivity())
                                    .onShareTrip(requestId, tripId, mobileInput.getText().toString());
                            dialog.getWindow().setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                            dismiss();
                        }
                    }
                });
            }
        });

        // Gives the field focus so the keyboard requested for the window types straight into it.
        mobileInput.requestFocus();

        return dialog;
    }

    /**
     * The host activity must implement this, since the Share handler casts getActivity() to it
     * without a check.
     */
    public interface OnShareTripDialogInteractionListener {
        void onShareTrip(long requestId, long tripId, String mobileNo);
    }
}
