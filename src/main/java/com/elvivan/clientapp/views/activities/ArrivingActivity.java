/*
 * Keeps one booking, identified by requestId, and reacts only to events for that id. Events reach
 * it two ways: Otto bus handlers while it is registered between onResume and onPause, and the
 * application's queues, which onResume drains in the order arrived, started, ended, cancelled. The
 * trip id, payment request id, status text and two button visibilities survive recreation through
 * the saved state. The coupon comes from CouponViewModel or a restore push and is handed on to
 * PaymentActivity along with the booking's driver and cab details.
 */
package com.elvivan.clientapp.views.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;

import com.elvivan.clientapp.R;
import com.elvivan.clientapp.actions.CommonActions;
import com.elvivan.clientapp.components.coupon.views.CouponActivity.CouponActivity;
import com.elvivan.clientapp.components.coupon.views.CouponAppliedUiState;
import com.elvivan.clientapp.components.coupon.views.CouponApplyFailedUiState;
import com.elvivan.clientapp.components.coupon.views.CouponViewModel;
import com.elvivan.clientapp.components.coupon.views.widgets.showCouponErrorAlertDialog;
import com.elvivan.clientapp.components.payment.views.PaymentActivity.PaymentActivity;
import com.elvivan.clientapp.components.payment.views.PaymentFragment.PaymentFragment;
import com.elvivan.clientapp.events.EndTripDialogEvent;
import com.elvivan.clientapp.events.NotifyCabArrivedEvent;
import com.elvivan.clientapp.events.NotifyDriverCancelRequestEvent;
import com.elvivan.clientapp.events.NotifyEndTripEvent;
import com.elvivan.clientapp.events.NotifyRestoreRequestEvent;
import com.elvivan.clientapp.events.NotifyStartTripEvent;
import com.elvivan.clientapp.events.RequestPayWithVnsEvent;
import com.elvivan.clientapp.managers.BusProvider;
import com.elvivan.clientapp.managers.VnsApplication;
import com.elvivan.clientapp.models.BookingRequest;
import com.elvivan.clientapp.models.CancelDealTripProxy;
import com.elvivan.clientapp.models.GpsInfo;
import com.elvivan.clientapp.models.RequestInfo;
import com.elvivan.clientapp.network.DriverService;
import com.elvivan.clientapp.network.LoggedInCallback;
import com.elvivan.clientapp.network.TripService;
import com.elvivan.clientapp.network.VnsApiClient;
import com.elvivan.clientapp.utils.ActionUtils;
import com.elvivan.clientapp.utils.StringResourceUtils;
import com.elvivan.clientapp.utils.StringUtils;
import com.elvivan.clientapp.utils.TaxiUtils;
import com.elvivan.clientapp.views.customs.VnsActionBarActivity;
import com.elvivan.clientapp.views.fragments.dialogs.EndTripDialogFragment;
import com.elvivan.clientapp.views.fragments.dialogs.TripRatingDialogFragment;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Queue;

import butterknife.ButterKnife;
import retrofit.client.Response;

/**
 * The trip after a driver took the booking: shows the driver and the taxi, then follows the taxi's
 * arrival, the trip's start and end (the end-trip dialog, the rating, payment) or the driver's
 * cancel. Pushes for this request come on the bus while this screen is in front, and wait on the
 * application's queues otherwise. Started by BookingActivity with the driver's answer and the
 * booking page's extras.
 */
public class ArrivingActivity extends VnsActionBarActivity {
    /**
     * Holds the parcelable BookingRequest; the other extras this screen reads are copied from the
     * booking page's intent.
     */
    private static final String EXTRA_BOOKING_REQUEST = "extra_booking_request";
    /**
     * Keys of the saved state, written in onSaveInstanceState and read back at the end of
     * onCreate's setup.
     */
    private static final String STATE_TRIP_ID = "state_trip_id";
    private static final String STATE_PAYMENT_REQUEST_ID = "state_payment_request_id";
    private static final String STATE_TRIP_STATUS = "state_trip_status";
    private static final String STATE_CANCEL_VISIBILITY = "state_cancel_visibility";
    private static final String STATE_PAY_VISIBILITY = "state_pay_visibility";

    ImageView imageViewDriverAvatar;
    TextView textViewDriverName;
    TextView textViewTaxiNo;
    TextView textViewTaxiSeater;
    TextView textViewTaxiPlate;
    TextView textViewTripStatus;
    Button buttonCancelBooking;
    TextView textViewPickingAddress;
    TextView textViewDriverRating;
    EditText editTextCouponCode;
    LinearLayout linearLayoutCouponGroup;
    View couponMessageGroup;
    View couponFrame;
    TextView taxiNoVerificationMessage;
    Button mGiftCartButton;
    LinearLayoutCompat mEstimatedGroup;
    TextView haveCouponCode;
    View mDropOffAddressGroup;
    TextView mDropOffAddress;
    Button mPayWithVnsPayView;
    View mTipGroup;
    TextView mTipAmountView;

    /**
     * Read from the intent in onCreate; requestId and every driver and cab detail shown or passed
     * on come from it.
     */
    private BookingRequest booking;
    /**
     * The id every event is checked against in isOwn.
     */
    private int requestId;
    /**
     * 0 until a start push for this request brings a trip id; kept across recreation.
     */
    private int tripId;
    /**
     * 0 until the end push brings a payment request id; kept across recreation.
     */
    private int paymentRequestId;
    private CouponViewModel couponViewModel;
    /**
     * Set by showCoupon and passed to PaymentActivity; all three are 0 when no coupon was applied
     * or restored.
     */
    private int couponType;
    private float couponAmount;
    private float couponDiscount;

    /**
     * new Intent(bookingExtras) copies every extra, such as extra_address, EXTRA_TIP and
     * extra_passenger_id, before setClass points it at this screen and the booking is added.
     */
    public static Intent createStartIntent(Context context, BookingRequest booking, Intent bookingExtras) {
        return new Intent(bookingExtras).setClass(context, ArrivingActivity.class).putExtra(EXTRA_BOOKING_REQUEST, booking);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arriving);
        ButterKnife.bind(this);
        booking = getIntent().getParcelableExtra(EXTRA_BOOKING_REQUEST);
        // requestId is taken once here and stays fixed for the activity's life.
        requestId = booking.getRequestId();

        textViewDriverName.setText(booking.getDriverName());
        textViewTaxiNo.setText(booking.getCabNo());
        textViewTaxiPlate.setText(booking.getPlate());
        // A null cab type or rating leaves the layout's text in place.
        if (booking.getCabType() != null) {
            textViewTaxiSeater.setText(StringResourceUtils.getTaxiTypeString(this, booking.getCabType()));
        }
        if (booking.getRating() != null) {
            textViewDriverRating.setText(String.valueOf(booking.getRating()));
        }
        textViewTripStatus.setText(R.string.title_picking);
        // The pickup address; the end-trip dialog is given the same extra later.
        textViewPickingAddress.setText(getIntent().getStringExtra("extra_address"));
        String dropOff = getIntent().getStringExtra("EXTRA_ARRIVING_ADDRESS");
        mDropOffAddress.setText(dropOff);
        // Hidden for a null or empty drop-off address.
        mDropOffAddressGroup.setVisibility(TextUtils.isEmpty(dropOff) ? View.GONE : View.VISIBLE);
        // A missing tip reads as 0, which hides the tip row; the amount text is set even then.
        int tip = getIntent().getIntExtra("EXTRA_TIP", 0);
        mTipGroup.setVisibility(tip > 0 ? View.VISIBLE : View.GONE);
        mTipAmountView.setText(StringUtils.formatVnd(tip));
        // Hidden until an end push for this request carries a payment request id above 0.
        mPayWithVnsPayView.setVisibility(View.GONE);
        // The button calls the bus handler directly with a new event, so a tap and a posted
        // RequestPayWithVnsEvent open the same payment screen.
        mPayWithVnsPayView.setOnClickListener(v -> onRequestPayWithVns(new RequestPayWithVnsEvent()));
        linearLayoutCouponGroup.setVisibility(View.GONE);
        // Restoring after the defaults above lets the saved status and visibilities override them;
        // e.g. a trip that had already started keeps its cancel button hidden.
        if (savedInstanceState != null) {
            tripId = savedInstanceState.getInt(STATE_TRIP_ID);
            paymentRequestId = savedInstanceState.getInt(STATE_PAYMENT_REQUEST_ID);
            textViewTripStatus.setText(savedInstanceState.getCharSequence(STATE_TRIP_STATUS));
            buttonCancelBooking.setVisibility(savedInstanceState.getInt(STATE_CANCEL_VISIBILITY));
            mPayWithVnsPayView.setVisibility(savedInstanceState.getInt(STATE_PAY_VISIBILITY));
        }

        // ViewModelProvider returns the same CouponViewModel to the recreated activity after a
        // configuration change.
        couponViewModel = new ViewModelProvider(this).get(CouponViewModel.class);
        couponViewModel.getCouponUiState().observe(this, state -> {
            // An applied state shows and stores the coupon, and a failed one opens the error
            // dialog with its code; any other state changes nothing.
            if (state instanceof CouponAppliedUiState) {
                CouponAppliedUiState applied = (CouponAppliedUiState) state;
                showCoupon(applied.getCouponType(), applied.getCouponAmount(), applied.getCouponDiscount());
            } else if (state instanceof CouponApplyFailedUiState) {
                new showCouponErrorAlertDialog(this, ((CouponApplyFailedUiState) state).getErrorCode());
            }
        });
    }

    /** The trip's coupon, shown as what it takes off the fare, as the payment screen shows it, and handed to the payment. */
    private void showCoupon(int type, float amount, float discount) {
        // Stored before the views change, so a later payment tap sends this coupon.
        couponType = type;
        couponAmount = amount;
        couponDiscount = discount;
        // Hides the entry frame and the code row and shows the message row in their place.
        couponFrame.setVisibility(View.GONE);
        linearLayoutCouponGroup.setVisibility(View.GONE);
        // The deduction from PaymentFragment.couponDeduction is negated, so the row shows the
        // amount as taken off the fare.
        couponMessageGroup.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.discount_value)).setText(getString(R.string.text_coupon_discount_format,
                StringUtils.formatVnd(-PaymentFragment.couponDeduction(type, amount, discount))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        VnsApplication application = (VnsApplication) getApplication();
        // Set before the queues are drained; onPause clears it again.
        application.setTripActivityForeground(true);
        // Registering first means bus events are handled from here on, while the loops below
        // replay what came before.
        BusProvider.getInstance().register(this);
        // The drain order matters: a queued start is handled before a queued end, so the end-trip
        // dialog gets the trip id the start brought.
        for (NotifyCabArrivedEvent event : takeQueued(application.getNotifyCabArrivedQueue())) {
            // isOwn is checked here and again inside each handler; events for other requests are
            // dropped with the queue.
            if (isOwn(event.getRequestId())) onCabArrived(event);
        }
        for (NotifyStartTripEvent event : takeQueued(application.getNotifyStartTripQueue())) {
            if (isOwn(event.getRequestId())) onTripStarted(event);
        }
        for (NotifyEndTripEvent event : takeQueued(application.getNotifyEndTripQueue())) {
            if (isOwn(event.getRequestId())) onTripEnded(event);
        }
        for (NotifyDriverCancelRequestEvent event : takeQueued(application.getNotifyDriverCancelRequest())) {
            if (isOwn(event.getRequestId())) onDriverCancelled(event);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; the keys and value types must match there.
        outState.putInt(STATE_TRIP_ID, tripId);
        outState.putInt(STATE_PAYMENT_REQUEST_ID, paymentRequestId);
        outState.putCharSequence(STATE_TRIP_STATUS, textViewTripStatus.getText());
        outState.putInt(STATE_CANCEL_VISIBILITY, buttonCancelBooking.getVisibility());
        outState.putInt(STATE_PAY_VISIBILITY, mPayWithVnsPayView.getVisibility());
    }

    @Override
    protected void onPause() {
        ((VnsApplication) getApplication()).setTripActivityForeground(false);
        // Pairs with the register in onResume, so the activity is on the bus only while resumed.
        BusProvider.getInstance().unregister(this);
        super.onPause();
    }

    /** Empties the queue; what belongs to other requests is dropped with it. */
    private static <T> ArrayList<T> takeQueued(Queue<T> queue) {
        // A copy is taken before clearing, so handlers run on a snapshot and the queue is already
        // empty even if a handler throws.
        ArrayList<T> events = new ArrayList<>(queue);
        queue.clear();
        return events;
    }

    private boolean isOwn(Integer eventRequestId) {
        // Comparing an Integer with an int unboxes it, so ids compare by value; a null id is never
        // this request's own.
        return eventRequestId != null && eventRequestId == requestId;
    }

    @Subscribe
    public void onCabArrived(NotifyCabArrivedEvent event) {
        if (isOwn(event.getRequestId())) {
            // Only the status line changes; the cancel button stays until the trip starts.
            textViewTripStatus.setText(R.string.title_dialog_taxi_arrived);
        }
    }

    @Subscribe
    public void onTripStarted(NotifyStartTripEvent event) {
        if (isOwn(event.getRequestId())) {
            // A start push without a trip id leaves tripId at 0.
            tripId = event.getTripId() != null ? event.getTripId() : 0;
            textViewTripStatus.setText(R.string.title_trip_started);
            // Hidden once the trip has started; the saved visibility keeps it hidden after
            // recreation.
            buttonCancelBooking.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onTripEnded(NotifyEndTripEvent event) {
        if (!isOwn(event.getRequestId())) {
            return;
        }
        // A null id is stored as 0, and payable below also needs an id above 0, so 0 both hides
        // the pay button and passes false to the dialog.
        paymentRequestId = event.getPaymentRequestId() != null ? event.getPaymentRequestId() : 0;
        textViewTripStatus.setText(R.string.title_trip_ended);
        boolean payable = event.getPaymentRequestId() != null && event.getPaymentRequestId() > 0;
        mPayWithVnsPayView.setVisibility(payable ? View.VISIBLE : View.GONE);
        // The dialog gets tripId, which is 0 if no start push came, the driver id or 0, the pickup
        // address, the event, payable and the tip extra.
        EndTripDialogFragment.newInstance(tripId, booking.getDriverId() != null ? booking.getDriverId() : 0,
                getIntent().getStringExtra("extra_address"), event, payable, getIntent().getIntExtra("EXTRA_TIP", 0))
                .show(getSupportFragmentManager(), "EndTripDialogFragment");
    }

    @Subscribe
    public void onEndTripDialog(EndTripDialogEvent event) {
        // Not filtered by request: any end-trip dialog event opens the rating, which takes
        // requestId rather than tripId.
        TripRatingDialogFragment.newInstance(requestId, booking.getDriverId() != null ? booking.getDriverId() : 0)
                .show(getSupportFragmentManager(), "TripRatingDialogFragment");
    }

    @Subscribe
    public void onRequestPayWithVns(RequestPayWithVnsEvent event) {
        VnsApplication application = (VnsApplication) getApplication();
        // Missing booking fields become 0 or empty strings, and an empty picture URL falls back to
        // TaxiUtils.driverAvatarUrl for the driver id.
        int driverId = booking.getDriverId() != null ? booking.getDriverId() : 0;
        // The coupon fields are 0 when no coupon was applied; tripId and paymentRequestId stay 0
        // until their pushes have come.
        startActivity(PaymentActivity.Companion.createStartIntent(this,
                getIntent().getIntExtra("extra_passenger_id", 0),
                booking.getCabId() != null ? booking.getCabId() : 0,
                booking.getPlate() != null ? booking.getPlate() : "",
                booking.getCabNo() != null ? booking.getCabNo() : "",
                booking.getCabType() != null ? booking.getCabType() : 0,
                TextUtils.isEmpty(booking.getDriverPictureUrl()) ? TaxiUtils.driverAvatarUrl(driverId) : booking.getDriverPictureUrl(),
                booking.getDriverName() != null ? booking.getDriverName() : "",
                requestId, 0, tripId,
                application.getCurrentUser() != null ? application.getCurrentUser().getMobile() : "",
                paymentRequestId,
                couponType, couponAmount, couponDiscount));
    }

    /** The backend restores the coupon of this request (push 109). */
    @Subscribe
    public void onRestoreRequest(NotifyRestoreRequestEvent event) {
        // Only a coupon type above 0 counts as a coupon; a null amount or discount is shown as 0.
        if (isOwn(event.getRequestId()) && event.getCouponType() != null && event.getCouponType() > 0) {
            showCoupon(event.getCouponType(), event.getCouponAmount() != null ? event.getCouponAmount().floatValue() : 0f,
                    event.getCouponDiscount() != null ? event.getCouponDiscount().floatValue() : 0f);
        }
    }

    /** The driver dropped this request's fixed fare (push 8). */
    @Subscribe
    public void onDealTripCancelled(CancelDealTripProxy proxy) {
        // Compares the proxy's requestid field with this request directly, without going through
        // isOwn.
        if (proxy.requestid == requestId) {
            // Hides the fixed-fare cancel view and tells the user in a dialog.
            findViewById(R.id.cancel_fixed_fare).setVisibility(View.GONE);
            new AlertDialog.Builder(this).setMessage(R.string.message_fixed_fare_cancelled)
                    .setPositiveButton(R.string.action_ok, null).show();
        }
    }

    @Subscribe
    public void onDriverCancelled(NotifyDriverCancelRequestEvent event) {
        if (!isOwn(event.getRequestId())) {
            return;
        }
        // Not cancelable, so the user must press OK, which closes this screen; an empty reason
        // falls back to the stock message.
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_driver_cancel_request)
                .setMessage(TextUtils.isEmpty(event.getReason()) ? getString(R.string.message_driver_cancel_request) : event.getReason())
                .setCancelable(false)
                .setPositiveButton(R.string.action_ok, (dialog, which) -> finish())
                .show();
    }

    /** Posted by the cancel check when the booking can no longer be cancelled. */
    @Subscribe
    public void onRequestInfo(RequestInfo info) {
        // Only a RequestInfo for this request shows the failure toast.
        if (isOwn(info.getRequestid())) {
            Toast.makeText(this, R.string.message_booking_cancel_failed, Toast.LENGTH_SHORT).show();
        }
    }

    void onCancelBookingClicked(View view) {
        // Passes requestId and a new ProgressDialog bound to this activity.
        CommonActions.cancelBooking(0, requestId, true, this, new ProgressDialog(this));
    }

    void onGiftCartClicked(View view) {
        startActivity(CouponActivity.Companion.getNewIntent(this, 0, false));
    }

    void onCancelFixedFareClicked(View view) {
        // The cancel sends requestId and the cab id, which is 0 when the booking has none.
        VnsApiClient.createService(TripService.class).cancelDealTrip(
                new CancelDealTripProxy(requestId, booking.getCabId() != null ? booking.getCabId() : 0),
                new LoggedInCallback<Response>(this) {
                    @Override
                    public void success(Response response, Response response2) {
                        // Only a successful call hides the clicked view; after a failure it stays
                        // visible.
                        view.setVisibility(View.GONE);
                    }
                });
    }

    void onHaveCouponCodeClicked(View view) {
        // Toggles the code entry row between shown and hidden.
        linearLayoutCouponGroup.setVisibility(
                linearLayoutCouponGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void onApplyCouponClicked(View view) {
        // Trimmed, and a blank code sends nothing; tripId is still 0 before the trip starts, and
        // the passenger id extra reads as 0 when missing.
        String code = editTextCouponCode.getText().toString().trim();
        if (!code.isEmpty()) {
            couponViewModel.applyCouponCode(getIntent().getIntExtra("extra_passenger_id", 0), requestId, tripId, code, 0, 0);
        }
    }

    void onCallDriverClicked(View view) {
        // Opens the dialler through ActionUtils.callNumber with the booking's driver phone.
        ActionUtils.callNumber(this, booking.getDriverPhone());
    }

    /** Shows where the taxi is now on a map app. */
    void onTaxiMarkerClicked(View view) {
        // Without a cab id there is no taxi to look up, so nothing happens.
        if (booking.getCabId() == null) {
            return;
        }
        VnsApiClient.createService(DriverService.class).taxiGPS(booking.getCabId(), new LoggedInCallback<GpsInfo>(this) {
            @Override
            public void success(GpsInfo gps, Response response) {
                // A geo URI of the form geo:lat,lng, built from the latest GPS reply.
                Intent map = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + gps.getGpsLat() + "," + gps.getGpsLong()));
                // resolveActivity is null when no app handles geo links; then nothing opens, and
                // startActivity cannot throw ActivityNotFoundException.
                if (map.resolveActivity(getPackageManager()) != null) {
                    startActivity(map);
                }
            }
        });
    }
}
