/*
 * Builds a RequestTripRequest from the booking extras and sends it. Once the backend accepts, it
 * keeps the returned request id and starts a countdown of the configured user response time.
 * Driver answers, no-cab notices and cancel-check replies arrive over the Otto bus while the
 * screen is resumed. Those posted while it was not wait in the application's queues and are
 * drained by takeQueuedAnswers, both after the id arrives and on every resume. Every handler
 * ignores events until requestId is positive and matches. The first handler to act stops the timer
 * and finishes, and the isFinishing checks keep a later event from acting again.
 */
package com.elvivan.clientapp.views.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.elvivan.clientapp.R;
import com.elvivan.clientapp.actions.CommonActions;
import com.elvivan.clientapp.events.NotifyNoCabFoundEvent;
import com.elvivan.clientapp.managers.BusProvider;
import com.elvivan.clientapp.managers.VnsApplication;
import com.elvivan.clientapp.models.BookingRequest;
import com.elvivan.clientapp.models.DriverLocation;
import com.elvivan.clientapp.models.GpsInfo;
import com.elvivan.clientapp.models.RequestInfo;
import com.elvivan.clientapp.models.RequestTripRequest;
import com.elvivan.clientapp.models.RequestTripResponse;
import com.elvivan.clientapp.network.LoggedInCallback;
import com.elvivan.clientapp.network.TripService;
import com.elvivan.clientapp.network.VnsApiClient;
import com.elvivan.clientapp.utils.StringResourceUtils;
import com.elvivan.clientapp.views.customs.VnsActionBarActivity;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import butterknife.ButterKnife;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Sends the booking made on the booking page and waits for a driver while the configured response
 * time runs down. A driver's answer (BookingRequest) opens the arriving screen, no taxi found the
 * booking-failed screen. Without an answer, or when the backend refuses the booking, it returns
 * RESULT_CANCELED with EXTRA_REQUEST_ERROR_CODE; the rider can cancel with a reason.
 */
public class BookingActivity extends VnsActionBarActivity {
    private static final int MOBILE_OS_ANDROID = 2;

    TextView textViewAddress;
    TextView textViewPickingTime;
    TextView textViewTaxiType;
    ImageButton mMusicButton;
    TextView mDropOffAddress;
    View mDropOffAddressGroup;
    TextView mCountdownTextView;
    Button mCancelBookingButton;

    /**
     * Zero until the backend accepts the trip; every handler below treats zero or less as not
     * booked yet and ignores the event.
     */
    private int requestId;
    /**
     * Null until the trip is accepted, which is why stopCountDown checks it before cancelling.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        ButterKnife.bind(this);
        VnsApplication application = (VnsApplication) getApplication();
        application.setBookingActivityForeground(true);

        Intent intent = getIntent();
        int taxiType = intent.getIntExtra("extra_taxi_type", 0);
        String arrivingAddress = intent.getStringExtra("EXTRA_ARRIVING_ADDRESS");
        textViewAddress.setText(intent.getStringExtra("extra_address"));
        textViewPickingTime.setText(R.string.text_picking_now);
        textViewTaxiType.setText(StringResourceUtils.getTaxiTypeString(this, taxiType));
        mDropOffAddress.setText(arrivingAddress);
        // Hidden when the drop-off is null or empty, so a pickup-only booking shows no destination
        // row.
        mDropOffAddressGroup.setVisibility(TextUtils.isEmpty(arrivingAddress) ? View.GONE : View.VISIBLE);

        RequestTripRequest request = new RequestTripRequest();
        request.setPassengerId(intent.getIntExtra("extra_passenger_id", 0));
        request.setMobileOS(MOBILE_OS_ANDROID);
        request.setRequestDateTime(System.currentTimeMillis());
        // Reads as -1 when the caller passed no picking time.
        request.setPickingDatetime(intent.getIntExtra("extra_picking_time", -1));
        request.setPickingAddress(intent.getStringExtra("extra_address"));
        request.setPickingGps(new GpsInfo((LatLng) intent.getParcelableExtra("extra_location")));
        request.setCurrentLat(intent.getDoubleExtra("EXTRA_CURRENT_LAT", 0));
        request.setCurrentLong(intent.getDoubleExtra("EXTRA_CURRENT_LONG", 0));
        request.setTaxiType(taxiType);
        // The same taxi type goes out both as taxi type and cab type.
        request.setCabType(taxiType);
        request.setNotes(intent.getStringExtra("extra_note"));
        request.setIntendedTip(intent.getIntExtra("EXTRA_TIP", 0));
        DriverLocation assignedTaxi = intent.getParcelableExtra("extra_assigned_taxi");
        // A cab id is sent only when the booking page assigned a particular taxi; otherwise the
        // field stays unset.
        if (assignedTaxi != null) {
            request.setCabId(assignedTaxi.getCabId());
        }
        // Drop-off, price and distance estimates and signatures are sent only for a booking with a
        // destination, so a pickup-only request carries none of them.
        if (!TextUtils.isEmpty(arrivingAddress)) {
            request.setArrivingAddress(arrivingAddress);
            request.setArrivingGps(new GpsInfo((LatLng) intent.getParcelableExtra("EXTRA_ARRIVING_GPS")));
            request.setEstimatedPrice(intent.getDoubleExtra("EXTRA_ESTIMATED_PRICE", 0));
            request.setEstimatedDistance(intent.getDoubleExtra("EXTRA_ESTIMATED_DISTANCE", 0));
            request.setSignatures(intent.getStringExtra("EXTRA_SIGNATURES"));
        }

        // The countdown starts only after the backend returns a request id, so the wait for this
        // call does not count against the response time.
        VnsApiClient.createService(TripService.class).requestTrip(request,
                new LoggedInCallback<RequestTripResponse>(this) {
                    @Override
                    public void success(RequestTripResponse response, Response r) {
                        requestId = response.getRequestId();
                        startCountDown(application.getAppConfigs().userResponseMs);
                        // Answers posted before the id was known may already be queued; draining
                        // here delivers them at once instead of waiting for the next resume.
                        takeQueuedAnswers();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        // When the base callback has not dealt with the error, the screen closes
                        // with code -1, which keeps a failed request apart from the timeout's -2.
                        if (!isErrorHandled) {
                            finishWithError(-1);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering only while resumed means the bus delivers nothing while paused, so the
        // queues drained just below hold what arrived meanwhile.
        BusProvider.getInstance().register(this);
        takeQueuedAnswers();
    }

    @Override
    protected void onPause() {
        BusProvider.getInstance().unregister(this);
        super.onPause();
    }

    /** Answers that came while this screen was not in front wait on the application. */
    private void takeQueuedAnswers() {
        VnsApplication application = (VnsApplication) getApplication();
        // Iterates over a copy because matching entries are removed from the live queue inside the
        // loop, which would otherwise disturb the iteration.
        for (BookingRequest answer : new ArrayList<>(application.getNotifyPickingCabQueue())) {
            // Only answers for this request are taken off the queue; entries for other ids stay
            // where they are.
            if (answer != null && answer.getRequestId() != null && answer.getRequestId() == requestId) {
                application.getNotifyPickingCabQueue().remove(answer);
                onDriverAnswered(answer);
            }
        }
        for (NotifyNoCabFoundEvent noCab : new ArrayList<>(application.getNotifyNoCabFoundQueue())) {
            if (requestId > 0 && noCab != null && noCab.getRequestID() == requestId) {
                application.getNotifyNoCabFoundQueue().remove(noCab);
                onNoCabFound(noCab);
            }
        }
    }

    @Subscribe
    public void onDriverAnswered(BookingRequest answer) {
        // Besides the id check, isFinishing keeps a second answer or a late no-cab notice from
        // starting another screen once one outcome has closed this one.
        if (requestId <= 0 || answer.getRequestId() == null || answer.getRequestId() != requestId || isFinishing()) {
            return;
        }
        stopCountDown();
        // The arriving screen gets this screen's intent as well as the answer.
        startActivity(ArrivingActivity.createStartIntent(this, answer, getIntent()));
        setResult(RESULT_OK);
        finish();
    }

    @Subscribe
    public void onNoCabFound(NotifyNoCabFoundEvent event) {
        if (requestId <= 0 || event.getRequestID() != requestId || isFinishing()) {
            return;
        }
        stopCountDown();
        // The failed screen gets a copy of the booking intent, extras included.
        // FLAG_ACTIVITY_FORWARD_RESULT hands its eventual result to whoever started this screen,
        // which is why no result is set here.
        startActivity(new Intent(getIntent()).setClass(this, BookingFailedActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }

    /** Posted by the cancel check when the booking can no longer be cancelled. */
    @Subscribe
    public void onRequestInfo(RequestInfo info) {
        // Replies for other requests are ignored; the null check keeps an absent Integer id from
        // being unboxed in the comparison.
        if (requestId > 0 && info.getRequestid() != null && info.getRequestid() == requestId) {
            Toast.makeText(this, R.string.message_booking_cancel_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void startCountDown(long millis) {
        // Ticks every second; the label shows whole seconds left, rounded down, so 29500 ms shows
        // 29.
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCountdownTextView.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Running out of time closes the screen with code -2.
                finishWithError(-2);
            }
        }.start();
    }

    private void finishWithError(int errorCode) {
        // The caller reads EXTRA_REQUEST_ERROR_CODE: -1 for a failed request, -2 for a timeout.
        setResult(RESULT_CANCELED, new Intent().putExtra("EXTRA_REQUEST_ERROR_CODE", errorCode));
        finish();
    }

    void onMusicButtonClicked(View view) {
        mMusicButton.setSelected(!mMusicButton.isSelected());
    }

    void onCancelBooking(View view) {
        // Before the backend returns an id there is nothing to cancel, so the screen just closes
        // with Android's default cancelled result and no error code.
        if (requestId <= 0) {
            finish();
            return;
        }
        // Cancellation goes through the shared action with this request id and a new progress
        // dialog.
        CommonActions.cancelBooking(0, requestId, false, this, new ProgressDialog(this));
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer here keeps onFinish from calling finishWithError after the screen
        // is destroyed; the foreground flag set in onCreate is cleared to match.
        stopCountDown();
        ((VnsApplication) getApplication()).setBookingActivityForeground(false);
        super.onDestroy();
    }
}
