/*
 * Lets a passenger pay for a trip from a stored card or wallet. Tapping the layout logs an
 * analytics event and opens the QR scanner, whose result (request code 1) goes to ActionUtils. QR
 * arguments, payment requests fetched in onResume and bus events all fill requestId, tripId, fare
 * and related fields, then start a card-list fetch whose success event opens
 * PayWithVnsPayDialogFragment with those fields. PIN flows come back through request code 2 or a
 * PinDisabledEvent and both end in onPayByVnsPayAcceptEvent. A pending over-limit sale id kept in
 * PersistentDataUtils is polled on each resume, and bus subscriptions are live only between
 * onStart and onStop.
 */
package com.elvivan.clientapp.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.facebook.appevents.AppEventsLogger;
import com.squareup.otto.Subscribe;
import com.elvivan.clientapp.R;
import com.elvivan.clientapp.events.ChangePinBeforePaymentEvent;
import com.elvivan.clientapp.events.GetListVCardsByPassengerSuccess;
import com.elvivan.clientapp.events.OtpPaymentInputtedEvent;
import com.elvivan.clientapp.events.PayByCardFailed;
import com.elvivan.clientapp.events.PayByCardSuccess;
import com.elvivan.clientapp.events.PayWithVnsPayAcceptEvent;
import com.elvivan.clientapp.events.PayWithVnsPayPinEvent;
import com.elvivan.clientapp.events.PinDisabledEvent;
import com.elvivan.clientapp.events.PinDisabledFailedEvent;
import com.elvivan.clientapp.managers.BusProvider;
import com.elvivan.clientapp.managers.VnsApplication;
import com.elvivan.clientapp.models.MoMoSaleOverLimitResponse;
import com.elvivan.clientapp.models.PayByCardResponse;
import com.elvivan.clientapp.models.PaymentRequest;
import com.elvivan.clientapp.models.PinRequest;
import com.elvivan.clientapp.models.QrPayment;
import com.elvivan.clientapp.network.LoggedInCallback;
import com.elvivan.clientapp.network.MomoService;
import com.elvivan.clientapp.network.VCardService;
import com.elvivan.clientapp.network.VnsApiClient;
import com.elvivan.clientapp.utils.ActionUtils;
import com.elvivan.clientapp.utils.AppContextUtils;
import com.elvivan.clientapp.utils.PaymentActionUtils;
import com.elvivan.clientapp.utils.PersistentDataUtils;
import com.elvivan.clientapp.utils.RetrofitUtils;
import com.elvivan.clientapp.views.activities.QrScannerActivity;
import com.elvivan.clientapp.views.activities.VnsPayChangePinActivity;
import com.elvivan.clientapp.views.fragments.dialogs.PayWithVnsPayDialogFragment;
import com.elvivan.clientapp.views.fragments.dialogs.PriorityChoiceDialogFragment;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * A fragment that opens the QR scanner and handles paying with VnsPay.
 */
public class PayByVnsPayFragment extends Fragment {
    /**
     * Argument keys read in onCreate; callers build the Bundle for newInstance(Bundle) with these.
     */
    public static final String ARG_QR_PAYMENT = "arg_qr_payment";
    public static final String ARG_PASSENGER_PAYMENT_ID = "ARG_PASSENGER_PAYMENT_ID";
    private QrPayment qrPayment;
    private VnsApplication vnsApplication;
    /**
     * Starts at -1 and is set only by onPaymentRequest.
     */
    private int paymentType = -1;
    private int tripId;
    private int paymentRequestId;

    /**
     * Trip fields handed to PayWithVnsPayDialogFragment; whichever of applyQrPayment or
     * onPaymentRequest ran last decides their values.
     */
    private int requestId;
    private int fare;
    private String cabNo;
    /**
     * Read from arguments with -1 as the default when the key is absent, but stays 0 when the
     * fragment has no arguments at all.
     */
    private int passengerPaymentId;

    /**
     * Kept from onChangePinBeforePaymentEvent so onPinDisabled can mark it and send it again.
     */
    private PayWithVnsPayAcceptEvent payWithVnsPayAcceptEvent;
    private VCardService vCardService;
    private MomoService momoService;
    private AppEventsLogger appEventsLogger;

    /**
     * Asks the server for the result of a pending over-limit sale. On success it shows the
     * payment-succeeded dialog from the saved amount and cab number and clears the saved keys, but
     * only when a card name was saved; otherwise the request id stays stored and is polled again
     * on the next resume.
     */
    private void requestSaleOverLimit(final long momoRequestId) {
        momoService.getResultSaleOverLimit(momoRequestId, new LoggedInCallback<PayByCardResponse>(getActivity()) {
            @Override
            public void success(PayByCardResponse rs, Response response1) {
                final String cardName = PersistentDataUtils.getString(R.string.saved_payment_card_name);
                if (!TextUtils.isEmpty(cardName)) {
                    PaymentActionUtils.showPaymentSucceedDialog(PayByVnsPayFragment.this.getActivity(), PersistentDataUtils.getInt(R.string.saved_payment_amount),
                            cardName, 0L, PersistentDataUtils.getString(R.string.saved_payment_cab_no));
                    PersistentDataUtils.remove(R.string.saved_payment_card_name);
                    PersistentDataUtils.remove(R.string.saved_momo_request_id);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (!isErrorHandled) {
                    // Reads the raw error body as text; a missing error, response or body gives an
                    // empty message, which falls through to the PayByCardFailed branch.
                    final String message = (error != null && error.getResponse() != null && error.getResponse().getBody() != null)
                            ? new String(((TypedByteArray) error.getResponse().getBody()).getBytes())
                            : "";

                    // A body of exactly "-19" keeps the sale open; the dialog cannot be dismissed,
                    // so the user must either poll again with the same id or stop tracking.
                    if (String.valueOf(-19).equals(message)) {
                        new AlertDialog.Builder(PayByVnsPayFragment.this.getActivity())
                                .setTitle(R.string.processing_payment)
                                .setMessage(R.string.message_continue_waiting)
                                .setPositiveButton(R.string.continue_wating, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        requestSaleOverLimit(momoRequestId);
                                    }
                                })
                                .setNegativeButton(R.string.action_stop_tracking, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Stopping clears the saved keys, so onResume no longer
                                        // polls this sale.
                                        PersistentDataUtils.remove(R.string.saved_payment_card_name);
                                        PersistentDataUtils.remove(R.string.saved_momo_request_id);
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    } else {
                        // Reaches onPayByCardFailed only while this fragment is registered on the
                        // bus.
                        BusProvider.getInstance().post(new PayByCardFailed(null, message));
                    }
                }
            }
        });
    }

    /**
     * Copies the QR trip details, then fetches the passenger's cards; the result arrives as
     * GetListVCardsByPassengerSuccess and is handled by onVCardListUpdated.
     */
    private void applyQrPayment(QrPayment qrPayment) {
        this.requestId = qrPayment.getRequestId();
        this.tripId = qrPayment.getTripId();
        this.cabNo = qrPayment.getCabNo();
        this.fare = qrPayment.getFare();

        ActionUtils.getListVCard(getActivity());
    }

    public static PayByVnsPayFragment newInstance(Bundle args) {
        final PayByVnsPayFragment fragment = new PayByVnsPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Built without arguments, so qrPayment stays null and passengerPaymentId stays 0.
     */
    public static PayByVnsPayFragment newInstance() {
        return new PayByVnsPayFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1: QR scanner, 2: PIN change
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Defers handling to a later main-thread message instead of running it inside
                // onActivityResult.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The scanned text comes from the "EXTRA_QR_CODE" extra together with the
                        // current user's id and mobile.
                        ActionUtils.handleQrResult(data.getStringExtra("EXTRA_QR_CODE"), vnsApplication.getCurrentUser().getId(),
                                vnsApplication.getCurrentUser().getMobile(), requireActivity());
                    }
                });
            }
        } else if (requestCode == 2) {
            // Any result code is accepted here as long as data is present; the returned accept
            // event is processed exactly as if it came from the bus.
            if (data != null) {
                final PayWithVnsPayAcceptEvent event = data.getParcelableExtra("extra_pay_with_vnspay");
                onPayByVnsPayAcceptEvent(event);
            }
        }
    }

    /**
     * Stores the accept event for onPinDisabled. Payment type 999 gets a choice between paying
     * without a PIN and setting one up; other types go straight to the PIN change screen, whose
     * result returns through request code 2.
     */
    @Subscribe
    public void onChangePinBeforePaymentEvent(final ChangePinBeforePaymentEvent event) {
        this.payWithVnsPayAcceptEvent = event.getPayWithVnsPayAcceptEvent();

        if (event.getPayWithVnsPayAcceptEvent().getPaymentType() == 999) {
            final PriorityChoiceDialogFragment dialogFragment =
                    PriorityChoiceDialogFragment.newInstance(R.string.prepaid_card_activation,
                            R.string.prepaid_card_activation_message,
                            R.string.pin_less_payment, R.string.pin_setup,
                            new PriorityChoiceDialogFragment.PriorityDialogListener() {
                                @Override
                                public void onDefaultAction() {
                                    // Disables the PIN for the event's passenger payment id with a
                                    // fixed PIN string; success posts PinDisabledEvent, which
                                    // onPinDisabled turns into a resent accept event with
                                    // disabledPIN set.
                                    vCardService.disablePINForVNSWallet(new PinRequest(event.getPayWithVnsPayAcceptEvent().getPassengerPaymentId(),
                                            "000000"), new LoggedInCallback<Response>(getActivity()) {
                                        @Override
                                        public void success(Response response, Response response2) {
                                            BusProvider.getInstance().post(new PinDisabledEvent());
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            super.failure(error);
                                            if (!isErrorHandled) {
                                                // Unhandled failures post the error body text as
                                                // PinDisabledFailedEvent.
                                                BusProvider.getInstance()
                                                        .post(new PinDisabledFailedEvent(RetrofitUtils.getStringResponseFromRetrofitError(error)));
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onSubAction() {
                                    // This dialog is only shown for type 999, so the first branch,
                                    // which passes the fixed PIN string, is the one taken.
                                    if (event.getPayWithVnsPayAcceptEvent().getPaymentType() == 999) {
                                        startActivityForResult(VnsPayChangePinActivity.createStartIntent(getActivity(),
                                                event.getPayWithVnsPayAcceptEvent().getPassengerPaymentId(), "000000",
                                                event.getPayWithVnsPayAcceptEvent()), 2);
                                    } else {
                                        startActivityForResult(VnsPayChangePinActivity.createStartIntent(getActivity(),
                                                event.getPayWithVnsPayAcceptEvent().getPassengerPaymentId(), event.getPayWithVnsPayAcceptEvent()),
                                                2);
                                    }
                                }
                            });

            dialogFragment.show(getChildFragmentManager(), null);
        } else {
            startActivityForResult(VnsPayChangePinActivity
                    .createStartIntent(getActivity(), event.getPayWithVnsPayAcceptEvent().getPassengerPaymentId(),
                            event.getPayWithVnsPayAcceptEvent()), 2);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the QR fields and passengerPaymentId keep their defaults.
        if (getArguments() != null) {
            qrPayment = getArguments().getParcelable(ARG_QR_PAYMENT);
            passengerPaymentId = getArguments().getInt(ARG_PASSENGER_PAYMENT_ID, -1);
            if (qrPayment != null) {
                applyQrPayment(qrPayment);
            }
        }
        vnsApplication = (VnsApplication) getActivity().getApplication();
        // vCardService comes from the shared adapter while momoService has its own factory; both
        // are created here and used by later callbacks.
        vCardService = VnsApiClient.getAdapter().create(VCardService.class);
        momoService = VnsApiClient.createMomoService(MomoService.class);
        this.appEventsLogger = AppEventsLogger.newLogger(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.fragment_pay_by_vns_pay, container, false);
        // The whole layout acts as the scan button.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle appEvent = new Bundle();
                // Logs the passenger's mobile, the current time and the source under "ScanQr"
                // before the scanner starts with request code 1.
                appEvent.putString("PassengerMobile", AppContextUtils.getContext().getCurrentUser().getMobile());
                appEvent.putLong("Timestamp", System.currentTimeMillis());
                appEvent.putString("Source", "Payment menu");
                appEventsLogger.logEvent("ScanQr", appEvent);
                startActivityForResult(QrScannerActivity.createStartIntent(getActivity()), 1);
            }
        });
        return layout;
    }

    @Subscribe
    public void onOtpPaymentInputtedEvent(OtpPaymentInputtedEvent event) {
        ActionUtils.handleOtpPaymentInputted(getActivity(), event, 0l);
    }

    @Subscribe
    public void onPayByCardFailed(PayByCardFailed response) {
        // Handles failures from any poster, including requestSaleOverLimit, and passes momoService
        // along to ActionUtils.
        ActionUtils.handlePayByCardError(getActivity(), response, momoService);
    }

    @Subscribe
    public void onPayByCardSuccess(PayByCardSuccess response) {
        ActionUtils.handleOnPayByCardSuccess(getActivity(), getFragmentManager(), response, 0l);
    }

    @Subscribe
    public void onPayByVnsPayAcceptEvent(PayWithVnsPayAcceptEvent payWithVnsPayAcceptEvent) {
        // Also called directly from onActivityResult and onPinDisabled, not only through the bus.
        ActionUtils.onPayByVnsPayAcceptEvent(getActivity(), payWithVnsPayAcceptEvent, vnsApplication.getCurrentUser().getId());
    }

    @Subscribe
    public void onPayWithVnsPayPinEvent(PayWithVnsPayPinEvent payWithVnsPayPinEvent) {
        ActionUtils.onPayWithVnsPayPinEvent(getActivity(), payWithVnsPayPinEvent, vnsApplication.getCurrentUser().getId());
    }

    @Subscribe
    public void onPaymentRequest(final PaymentRequest event) {
        // Only a positive payment request id counts; for example an id of 0 leaves every field
        // unchanged and fetches no cards.
        if (event.getPaymentrequestid() <= 0) {
            return;
        }
        requestId = event.getRequestid();
        tripId = event.getTripid();
        paymentType = event.getPaymenttype();
        // intValue drops any fractional part of the amount.
        fare = event.getPaymentrequestamount().intValue();
        paymentRequestId = event.getPaymentrequestid();
        ActionUtils.getListVCard(getActivity());

    }

    @Subscribe
    public void onPinDisabled(PinDisabledEvent event) {
        // Relies on payWithVnsPayAcceptEvent having been stored by onChangePinBeforePaymentEvent
        // first.
        payWithVnsPayAcceptEvent.setDisabledPIN(true);
        onPayByVnsPayAcceptEvent(payWithVnsPayAcceptEvent);
    }

    @Subscribe
    public void onRequestSaleOverLimitSuccess(final MoMoSaleOverLimitResponse rs) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.message_touch_pay_to_authorize_on_momo_app)
                .setPositiveButton(R.string.action_pay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saving before leaving means onResume polls this sale through
                        // requestSaleOverLimit when the user comes back.
                        PersistentDataUtils.putLong(R.string.saved_momo_request_id, rs.getRequestId());
                        PersistentDataUtils.putInt(R.string.saved_payment_amount, rs.getAmount());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Positional placeholders map to client id (1), request id (2), access
                        // token (3), amount (4) and order id (5).
                        String paramss = String
                                .format("momo://?action=payWithAppToken&walletId=&source=app&type=sale&email=payer@mail.example&lang=vi&fullName=cab&clientId=%1$s&requestId=%2$s&partnerCode=PARTNER_CODE&extras=&deeplinkCallback=citycab://payment/momo/integrate-result&notifyUrl=https://partnerapi.example/api/momo/notifySale&accessToken=%3$s&amount=%4$s&orderId=%5$s&orderLabel=M\u00e3 \u0111\u01a1n h\u00e0ng&partnerName=CityCab&description=Thanh to\u00e1n chuy\u1ebfn \u0111i CityCab",
                                        rs.getClientId(), rs.getRequestId(), rs.getAccessToken(), rs.getAmount(), rs.getOrderId());
                        intent.setData(Uri.parse(paramss));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // Fallback chain: store app link first, and the web store page only if
                            // that also has no handler.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.mservice.momotransfer")));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.mservice.momotransfer")));
                            }
                        }
                    }
                })
                .setNeutralButton(R.string.action_cancel, null)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Offline, both the payment request fetch and the sale poll are skipped for this resume.
        if (AppContextUtils.isNetworkAvailable()) {
            vCardService.getPaymentRequestInfoFromDriver(new LoggedInCallback<PaymentRequest>(getActivity()) {
                @Override
                public void success(PaymentRequest paymentRequest, Response response) {
                    // Reposting to the bus sends the result through onPaymentRequest like any
                    // other payment request.
                    BusProvider.getInstance().post(paymentRequest);
                }
            });

            final long saleOverLimitRequestId = PersistentDataUtils.getLong(R.string.saved_momo_request_id);
            // A stored id above 0 marks a sale still waiting for its result.
            if (saleOverLimitRequestId > 0) {
                requestSaleOverLimit(saleOverLimitRequestId);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Register and unregister are paired with onStart and onStop; events posted while stopped
        // are not delivered here.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onVCardListUpdated(GetListVCardsByPassengerSuccess event) {
        if (vnsApplication.getCurrentUser() == null) {
            // No user is logged in.
            return;
        }

        // Opens the payment dialog from the trip fields gathered earlier and the fetched cards, on
        // the activity's fragment manager rather than the child manager.
        PayWithVnsPayDialogFragment.newInstance(vnsApplication.getCurrentUser().getId(), requestId, tripId, 0, cabNo,
                0, 2, vnsApplication.getCurrentUser().getMobile(), paymentRequestId, fare,
                event.getvCards(), passengerPaymentId)
                .show(getActivity().getSupportFragmentManager(),
                        "PayWithVnsPayDialogFragment");

    }
}
