/*
 * Shows a dialog where the user types or builds up a tip amount and, on confirm, passes the parsed
 * amount to the target fragment. newInstance stores the starting amount in the arguments bundle,
 * onCreate reads it back into tipAmount, and onCreateDialog uses it to prefill the field. Both the
 * quick-add buttons and the confirm button pass the text through
 * ThousandSeparatorTextWatcher.getOriginalString before parsing it. Text that cannot be parsed
 * counts as 0. The caller must set a target fragment that implements TipDialogFragmentListener
 * before the confirm button is pressed.
 */
package com.elvivan.clientapp.views.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elvivan.clientapp.R;
import com.elvivan.clientapp.utils.ThousandSeparatorTextWatcher;

/*
 * A simple {@link DialogFragment} subclass.
 */
public class TipDialogFragment extends DialogFragment {
    public static final String TAG = "TipDialogFragment";

    private static final String ARG_TIP_AMOUNT = "ARG_TIP_AMOUNT";

    /**
     * Starting tip read from the arguments in onCreate. It stays 0 when no arguments were given,
     * and 0 leaves the field empty.
     */
    private int tipAmount;

    /**
     * The target fragment implements this callback to receive the confirmed amount, which is 0
     * when the text could not be parsed.
     */
    public interface TipDialogFragmentListener {
        void onFinishTipDialogFragment(int tipAmount);
    }
    public TipDialogFragment() {
    }

    /*
     * @return A new instance of fragment TipDialogFragment.
     */
    public static TipDialogFragment newInstance(int tipAmount) {
        // The amount goes into the arguments bundle so that it is restored when the framework
        // recreates the fragment.
        TipDialogFragment fragment = new TipDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TIP_AMOUNT, tipAmount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tipAmount = getArguments().getInt(ARG_TIP_AMOUNT);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_tip_dialog, null);

        final EditText editText = (EditText) rootView.findViewById(R.id.tip_amount);
        // A starting amount of zero or less leaves the field blank instead of showing 0.
        if (tipAmount > 0) {
            editText.setText(String.valueOf(tipAmount));
        }
        // A text-change watcher also runs on later programmatic setText calls, so it sees the text
        // written by the add buttons and by the clear button.
        editText.addTextChangedListener(new ThousandSeparatorTextWatcher(editText));
        rootView.findViewById(R.id.add1k).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAmountToText(editText, 1000);
            }
        });
        rootView.findViewById(R.id.add5k).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAmountToText(editText, 5000);
            }
        });
        rootView.findViewById(R.id.add10k).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAmountToText(editText, 10000);
            }
        });
        rootView.findViewById(R.id.reverse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the field. A later add or confirm then parses the empty text as 0.
                editText.setText("");
            }
        });
        builder.setTitle(R.string.tip_the_driver);
        builder.setView(rootView);
        builder.setPositiveButton(R.string.tip, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)   {

                // The result is delivered only through the target fragment. It must be set and
                // must implement TipDialogFragmentListener.
                TipDialogFragmentListener listener = (TipDialogFragmentListener) getTargetFragment();
                int tipAmount = 0;
                // Any parse failure, such as empty text or a value outside int range, falls back
                // to 0, so the listener always receives a number.
                try {
                    tipAmount = Integer.parseInt(ThousandSeparatorTextWatcher.getOriginalString(editText.getText().toString()));
                } catch (Exception ex) {

                }
                listener.onFinishTipDialogFragment(tipAmount);
            }
        });
        // The neutral button has no listener, so it only dismisses the dialog and the target is
        // never notified.
        builder.setNeutralButton(R.string.action_cancel, null);


        return builder.create();
    }

    /**
     * Adds the amount to the currently parsed value. For example, text that parses to 2500 plus
     * the 5k button gives 7500, and unparsable text counts as 0, so the result is just the amount.
     */
    private void addAmountToText(EditText editText, int amount) {
        int tipAmount = 0;
        try {
            tipAmount = Integer.parseInt(ThousandSeparatorTextWatcher.getOriginalString(editText.getText().toString()));
        } catch (Exception ex) {

        }
        tipAmount += amount;
        editText.setText(String.valueOf(tipAmount));
    }
}
