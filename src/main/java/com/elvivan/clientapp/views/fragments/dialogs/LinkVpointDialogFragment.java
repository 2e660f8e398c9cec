/*
 * Asks for a Vpoint card number and delivers it to the target fragment through
 * OnLinkVpointDialogFragmentInteractionListener. show() sets the target and request code before
 * showing, and onCreate casts that target to the listener, so the calling fragment must implement
 * the interface. The Link button is rewired once the dialog is shown, so an empty field shows an
 * error and keeps the dialog open. Only a non-empty number is passed on, and the dialog then
 * dismisses itself.
 */
package com.elvivan.clientapp.views.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.elvivan.clientapp.R;
import com.elvivan.clientapp.views.customs.VnsDialogFragment;

/**
 * Dialog that asks for a Vpoint card number and passes it to the target fragment.
 */
public class LinkVpointDialogFragment extends VnsDialogFragment {
    public static final String TAG = "LinkVpointDialogFragment";
    private OnLinkVpointDialogFragmentInteractionListener listener;
    private TextView cardNumberView;

    public interface OnLinkVpointDialogFragmentInteractionListener {
        void onSetVpointCardNumber(String cardNumber);
    }

    public static LinkVpointDialogFragment newInstance() {
        return new LinkVpointDialogFragment();
    }

    /**
     * Uses the calling fragment's FragmentManager and makes that fragment the target, which
     * onCreate needs.
     */
    public static void show(Fragment fragment, int requestCode) {
        LinkVpointDialogFragment dialog = LinkVpointDialogFragment.newInstance();
        dialog.setTargetFragment(fragment, requestCode);
        dialog.show(fragment.getFragmentManager(), TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A target that does not implement the listener throws ClassCastException here. A missing
        // target leaves listener null, and the Link click would then fail.
        listener = (OnLinkVpointDialogFragmentInteractionListener) getTargetFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        LayoutInflater inflater = this.getActivity().getLayoutInflater();
        View view = inflater.inflate(
                R.layout.fragment_link_vpoint_dialog,
                null
        );

        builder.setTitle(R.string.link_to_vpoint)
                .setView(view);
        cardNumberView = view.findViewById(R.id.card_number);

        // The Link button gets a null listener here and is replaced in onShow, because the default
        // handler would close the dialog before the input could be checked. Cancel keeps the
        // default behaviour and just dismisses.
        builder.setPositiveButton(R.string.action_link, null)
                .setNeutralButton(R.string.action_cancel, null);

        final AlertDialog alertDialog = builder.create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty field sets an error on the input and leaves the dialog open for
                        // correction.
                        if (TextUtils.isEmpty(cardNumberView.getText())) {
                            cardNumberView.setError(getString(R.string.please_input_card_number));
                        } else {
                            listener.onSetVpointCardNumber(cardNumberView.getText().toString());
                            // This explicit dismiss is needed because the replaced click handler
                            // no longer closes the dialog.
                            dismiss();
                        }
                    }
                });
            }
        });

        return alertDialog;
    }
}
