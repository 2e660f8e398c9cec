/*
 * Shows a non-cancelable trip summary and rating dialog built from a NotifyEndTripEvent passed in
 * the arguments. It lists the addresses, the distance, the fee after any discount, any card
 * payment, points gained and the tip. Rows for zero or missing amounts stay hidden. It talks
 * through the Otto bus: it posts RequestPayWithVnsEvent from the pay button and EndTripDialogEvent
 * from the end-trip button. Between onStart and onStop it is registered, so payment events can
 * hide or show the pay button. onCreateDialog dereferences the event, so the fragment must be
 * built with newInstance.
 */
package com.elvivan.clientapp.views.fragments.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.squareup.otto.Subscribe;
import com.elvivan.clientapp.R;
import com.elvivan.clientapp.events.EndTripDialogEvent;
import com.elvivan.clientapp.events.NotifyEndTripEvent;
import com.elvivan.clientapp.events.PayByCardSuccess;
import com.elvivan.clientapp.events.RequestPayWithVnsEvent;
import com.elvivan.clientapp.managers.BusProvider;
import com.elvivan.clientapp.models.PaymentRequestInfo;
import com.elvivan.clientapp.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class EndTripDialogFragment extends DialogFragment {
    public static final String TAG = "EndTripDialogFragment";

    public static final String ARG_TRIP_ID = "arg_trip_id";
    public static final String ARG_DRIVER_ID = "arg_driver_id";
    
    private int tripId;
    private int driverId;
    /**
     * Captured in onCreate so the cancel and dismiss listeners can finish the screen that hosted
     * the dialog.
     */
    private Activity hostActivity;
    private String startAddress;

    private NotifyEndTripEvent endTripEvent;

    private Button payWithVnsButton;
    private int tipAmount;

    /**
     * Initial pay-button visibility. Later PaymentRequestInfo events can only narrow it, never
     * show the button when this is false.
     */
    private boolean payable;

    /**
     * Puts every value in the argument bundle so it survives fragment recreation. The literal keys
     * here must match the ones read in onCreate.
     */
    public static EndTripDialogFragment newInstance(int tripId, int driverId, String startAddress, NotifyEndTripEvent endTripEvent, boolean payable, int tipAmount) {
        EndTripDialogFragment fragment = new EndTripDialogFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_TRIP_ID, tripId);
        args.putInt(ARG_DRIVER_ID, driverId);
        args.putString("arg_start_address", startAddress);
        args.putParcelable("arg_notify_end_trip_event", endTripEvent);
        args.putBoolean("arg_is_payable", payable);
        args.putInt("arg_tip_amount", tipAmount);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
        if (getArguments() != null) {
            tripId = getArguments().getInt(ARG_TRIP_ID);
            driverId = getArguments().getInt(ARG_DRIVER_ID);
            startAddress = getArguments().getString("arg_start_address");
            endTripEvent = getArguments().getParcelable("arg_notify_end_trip_event");
            payable = getArguments().getBoolean("arg_is_payable");
            tipAmount = getArguments().getInt("arg_tip_amount");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        final View view = inflater.inflate(R.layout.dialog_end_trip, null);

        // Set Addresses
        ((TextView) view.findViewById(R.id.startAddress)).setText(startAddress);
        ((TextView) view.findViewById(R.id.finishAddress)).setText(endTripEvent.getDestinationAddress());

        ((TextView) view.findViewById(R.id.tripDistance)).setText(String.format("%.2f", endTripEvent.getDistance()) + "km");

        payWithVnsButton = view.findViewById(R.id.pay_with_vnspay);
        // Only the starting visibility; onPayByCardSuccess and onPaymentRequestInfo change it
        // later.
        if (payable) {
            payWithVnsButton.setVisibility(View.VISIBLE);
            payWithVnsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BusProvider.getInstance().post(new RequestPayWithVnsEvent());
                }
            });
        } else {
            payWithVnsButton.setVisibility(View.GONE);
        }

        if (endTripEvent.getCardPaymentAmount() != null && endTripEvent.getCardPaymentAmount() > 0) {
            TextView paidInfo = view.findViewById(R.id.paid_info);
            paidInfo.setVisibility(View.VISIBLE);
            // intValue truncates any fraction of the card amount before it is put into the
            // paid_holder text.
            paidInfo.setText(getString(R.string.paid_holder, endTripEvent.getCardPaymentAmount().intValue()));
        }
        RatingBar rating = view.findViewById(R.id.rating);
        TextView notes = view.findViewById(R.id.notes);

        // DecimalFormat uses the default locale's grouping, so 150000 may read as "150,000".
        NumberFormat formatter = new DecimalFormat();
        // A missing fee counts as 0, which keeps the whole fee group hidden.
        long fee = endTripEvent.getFee() != null ? endTripEvent.getFee().longValue() : 0;
        if (fee > 0) {
            view.findViewById(R.id.fee_group).setVisibility(View.VISIBLE);
            if (endTripEvent.getDiscountAmount() != null && endTripEvent.getDiscountAmount() > 0) {
                view.findViewById(R.id.discount_group).setVisibility(View.VISIBLE);
                ((TextView)view.findViewById(R.id.actual_fee)).setText(formatter.format(fee));
                // The shown discount is capped at the fee. With fee 30000 and discount 50000, the
                // row reads -30000 and the trip fee reads 0, never a negative amount.
                long discount = endTripEvent.getDiscountAmount().longValue();
                if (fee < discount) {
                    discount = fee;
                }
                ((TextView)view.findViewById(R.id.discount)).setText("-" + formatter.format(discount));
                ((TextView)view.findViewById(R.id.tripFee)).setText(formatter.format(fee-discount));
            } else {
                ((TextView)view.findViewById(R.id.tripFee)).setText(formatter.format(fee));
            }
        }

        if (endTripEvent.getPointGained() != null && endTripEvent.getPointGained() > 0) {
            view.findViewById(R.id.vip_info).setVisibility(View.VISIBLE);
            ((TextView)view.findViewById(R.id.point_gained)).setText(endTripEvent.getPointGained().toString());
        }

        if (tipAmount > 0) {
            view.findViewById(R.id.tip_group).setVisibility(View.VISIBLE);
            ((TextView)view.findViewById(R.id.tip_amount)).setText(StringUtils.formatVnd(tipAmount));
        }

        // Blocks closing with back or an outside tap, so the user has to use the end-trip button.
        setCancelable(false);
        builder.setTitle(R.string.title_rate_driver).setView(view)
                // Add action buttons
                .setPositiveButton(R.string.text_end_trip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // post the end trip event on the bus
                        BusProvider.getInstance().post(new EndTripDialogEvent());
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                hostActivity.finish();
            }
        });
        // DialogFragment puts its own cancel and dismiss listeners on the dialog, so these two don't
        // run; the rating dialog that the end trip event opens closes the screen.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hostActivity.finish();
            }
        });
        return builder.create();
    }

    @Subscribe
    public void onPayByCardSuccess(PayByCardSuccess success) {
        payWithVnsButton.setVisibility(View.GONE);
    }

    /**
     * The button is shown only when both the constructor flag and the latest payment info allow
     * payment.
     */
    @Subscribe
    public void onPaymentRequestInfo(PaymentRequestInfo paymentRequestInfo) {
        payWithVnsButton.setVisibility(payable && paymentRequestInfo.isPayable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart comes after onCreateDialog has assigned payWithVnsButton, so the
        // subscribers never see it null. Unregistering in onStop drops events while the dialog is
        // not started.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }
}
