/*
 * Lets the user rate a trip from one to five stars, tick reason toggles for the chosen star level,
 * add a comment, and send the rating through TripService. The fragment is built in one of two
 * modes: by request id, or by trip id with trip start time and checksum. onCreate unpacks
 * whichever arguments exist into fields, and the others stay 0. At send time, a saved QR payment
 * whose request id matches replaces the trip fields. A positive trip id and start time then select
 * the QR-code endpoint, and otherwise a positive request id selects the request endpoint. In
 * request mode, both cancelling and sending also finish the host activity.
 */
package com.elvivan.clientapp.views.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.nex3z.togglebuttongroup.MultiSelectToggleGroup;
import com.squareup.picasso.Picasso;
import com.elvivan.clientapp.R;
import com.elvivan.clientapp.events.RateTripFailed;
import com.elvivan.clientapp.events.RateTripSuccess;
import com.elvivan.clientapp.managers.BusProvider;
import com.elvivan.clientapp.models.QrPayment;
import com.elvivan.clientapp.models.RateTripByQrCodeRequest;
import com.elvivan.clientapp.models.RateTripRequest;
import com.elvivan.clientapp.network.LoggedInCallback;
import com.elvivan.clientapp.network.TripService;
import com.elvivan.clientapp.network.VnsApiClient;
import com.elvivan.clientapp.utils.PersistentDataUtils;

import retrofit.client.Response;

/*
 * A simple {@link DialogFragment} subclass.
 */
public class TripRatingDialogFragment extends DialogFragment {
    public static final String TAG = "TripRatingDialogFragment";

    private static final String ARG_REQUEST_ID = "ARG_REQUEST_ID";
    private static final String ARG_TRIP_ID = "ARG_TRIP_ID";
    private static final String ARG_TRIP_START_TIME = "ARG_TRIP_START_TIME";
    private static final String ARG_MS_CHECKSUM = "ARG_MS_CHECKSUM";
    private static final String ARG_DRIVER_ID = "ARG_DRIVER_ID";

    /**
     * Identifiers for the two rating paths. Any value not supplied in the arguments stays 0, and
     * the later checks use those zeros to tell the modes apart.
     */
    private int requestId;
    private int tripId;
    /**
     * Start time and checksum sent with QR-code ratings. Both can be overwritten from the saved QR
     * payment when the user sends.
     */
    private long tripStartTime;
    private long checksum;
    private int driverId;
    /**
     * Created once in onCreate and reused by whichever endpoint the send button chooses.
     */
    private TripService tripService;

    public TripRatingDialogFragment() {
    }

    /*
     * @return A new instance of fragment TripRatingDialogFragment.
     */
    public static TripRatingDialogFragment newInstance(int requestId, int driverId) {
        // Request mode sets only the request and driver ids, so tripId and tripStartTime read back
        // as 0 and sending uses the request endpoint unless a matching QR payment is saved.
        TripRatingDialogFragment fragment = new TripRatingDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_REQUEST_ID, requestId);
        args.putInt(ARG_DRIVER_ID, driverId);
        fragment.setArguments(args);
        return fragment;
    }

    public static TripRatingDialogFragment newInstance(int tripId, int driverId, long tripStartTime,
                                                long checksum) {
        // Trip mode leaves requestId at 0, so neither cancelling nor sending finishes the host
        // activity.
        TripRatingDialogFragment fragment = new TripRatingDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TRIP_ID, tripId);
        args.putInt(ARG_DRIVER_ID, driverId);
        args.putLong(ARG_TRIP_START_TIME, tripStartTime);
        args.putLong(ARG_MS_CHECKSUM, checksum);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The host activity is closed only in request mode when the user backs out of the dialog.
        if (requestId > 0) {
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt and getLong return 0 for missing keys, so each mode leaves the other mode's
        // fields at 0.
        if (getArguments() != null) {
            requestId = getArguments().getInt(ARG_REQUEST_ID);
            driverId = getArguments().getInt(ARG_DRIVER_ID);
            tripId = getArguments().getInt(ARG_TRIP_ID);
            tripStartTime = getArguments().getLong(ARG_TRIP_START_TIME);
            checksum = getArguments().getLong(ARG_MS_CHECKSUM);
        }
        tripService = VnsApiClient.createService(TripService.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View rootView = getActivity().getLayoutInflater()
                .inflate(R.layout.fragment_trip_rating_dialog, null);

        ImageView driverAvatar = (ImageView) rootView.findViewById(R.id.driver_avatar);
        // The driver picture is fetched by driver id, scaled to 400 by 400, and center-cropped to
        // fill the avatar view.
        String driverAvatarUrl = "https://passenger-api.example/api/driver/getdriverpicture?driverId=" + driverId;
        Picasso.get().load(driverAvatarUrl)
                .resize(400, 400)
                .centerCrop()
                .into(driverAvatar);
        final TextView overallRatingMessage = (TextView) rootView.findViewById(R.id.overall_rating_message);
        final TextView feedbackMessage = (TextView) rootView.findViewById(R.id.feedback_message);
        final MultiSelectToggleGroup oneStarReasons = (MultiSelectToggleGroup) rootView.findViewById(R.id.one_star_reasons);
        final MultiSelectToggleGroup twoStarsReasons = (MultiSelectToggleGroup) rootView.findViewById(R.id.two_stars_reasons);
        final MultiSelectToggleGroup threeStarsReasons = (MultiSelectToggleGroup) rootView.findViewById(R.id.three_stars_reasons);
        final MultiSelectToggleGroup fourStarsReasons = (MultiSelectToggleGroup) rootView.findViewById(R.id.four_stars_reasons);
        final MultiSelectToggleGroup fiveStarsReasons = (MultiSelectToggleGroup) rootView.findViewById(R.id.five_stars_reasons);
        final Button sendFeedbackButton = (Button) rootView.findViewById(R.id.send_feedback);
        final RatingBar ratingBar = (RatingBar) rootView.findViewById(R.id.rating);
        // Keeps the UI in step with the star count. The rating is cast to int, and that value
        // picks the title, the message and the single visible reason group.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Fractional ratings truncate, so 2.5 is handled as two stars.
                int currentRating = (int) rating;
                switch (currentRating) {
                    case 1:
                        overallRatingMessage.setText(R.string.very_bad);
                        feedbackMessage.setText(R.string.message_one_star_rating);
                        oneStarReasons.setVisibility(View.VISIBLE);
                        twoStarsReasons.setVisibility(View.GONE);
                        threeStarsReasons.setVisibility(View.GONE);
                        fourStarsReasons.setVisibility(View.GONE);
                        fiveStarsReasons.setVisibility(View.GONE);
                        sendFeedbackButton.setEnabled(true);
                        break;
                    case 2:
                        overallRatingMessage.setText(R.string.bad);
                        feedbackMessage.setText(R.string.message_two_star_rating);
                        oneStarReasons.setVisibility(View.GONE);
                        twoStarsReasons.setVisibility(View.VISIBLE);
                        threeStarsReasons.setVisibility(View.GONE);
                        fourStarsReasons.setVisibility(View.GONE);
                        fiveStarsReasons.setVisibility(View.GONE);
                        sendFeedbackButton.setEnabled(true);
                        break;
                    case 3:
                        overallRatingMessage.setText(R.string.average);
                        feedbackMessage.setText(R.string.message_three_star_rating);
                        oneStarReasons.setVisibility(View.GONE);
                        twoStarsReasons.setVisibility(View.GONE);
                        threeStarsReasons.setVisibility(View.VISIBLE);
                        fourStarsReasons.setVisibility(View.GONE);
                        fiveStarsReasons.setVisibility(View.GONE);
                        sendFeedbackButton.setEnabled(true);
                        break;
                    case 4:
                        overallRatingMessage.setText(R.string.good);
                        feedbackMessage.setText(R.string.message_three_star_rating);
                        oneStarReasons.setVisibility(View.GONE);
                        twoStarsReasons.setVisibility(View.GONE);
                        threeStarsReasons.setVisibility(View.GONE);
                        fourStarsReasons.setVisibility(View.VISIBLE);
                        fiveStarsReasons.setVisibility(View.GONE);
                        sendFeedbackButton.setEnabled(true);
                        break;
                    case 5:
                        overallRatingMessage.setText(R.string.excellent);
                        feedbackMessage.setText(R.string.message_five_star_rating);
                        oneStarReasons.setVisibility(View.GONE);
                        twoStarsReasons.setVisibility(View.GONE);
                        threeStarsReasons.setVisibility(View.GONE);
                        fourStarsReasons.setVisibility(View.GONE);
                        fiveStarsReasons.setVisibility(View.VISIBLE);
                        sendFeedbackButton.setEnabled(true);
                        break;
                    // Zero stars hides every reason group and disables sending, so at least one
                    // star is needed before anything can be submitted.
                    default:
                        overallRatingMessage.setText(R.string.message_how_was_your_last_trip);
                        feedbackMessage.setText(R.string.message_please_give_us_feedback_about_out_service);
                        oneStarReasons.setVisibility(View.GONE);
                        twoStarsReasons.setVisibility(View.GONE);
                        threeStarsReasons.setVisibility(View.GONE);
                        fourStarsReasons.setVisibility(View.GONE);
                        fiveStarsReasons.setVisibility(View.GONE);
                        sendFeedbackButton.setEnabled(false);
                        break;
                }
            }
        });
        final EditText commentText = (EditText) rootView.findViewById(R.id.comment);
        sendFeedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiSelectToggleGroup reasonsGroup = null;
                // The reason group is chosen from the bar's current rating, not from which group
                // is visible, using the same int truncation as the listener.
                int currentRating = (int) ratingBar.getRating();
                switch (currentRating) {
                    case 1:
                        reasonsGroup = oneStarReasons;
                        break;
                    case 2:
                        reasonsGroup = twoStarsReasons;
                        break;
                    case 3:
                        reasonsGroup = threeStarsReasons;
                        break;
                    case 4:
                        reasonsGroup = fourStarsReasons;
                        break;
                    case 5:
                        reasonsGroup = fiveStarsReasons;
                        break;
                }

                // A rating of two or fewer needs at least one checked reason or a non-blank
                // comment. Otherwise a toast appears and nothing is sent, saved or dismissed.
                if (currentRating <= 2) {
                    boolean hasReason = reasonsGroup != null && !reasonsGroup.getCheckedIds().isEmpty();
                    boolean hasComment = !TextUtils.isEmpty(commentText.getText().toString().trim());
                    if (!hasReason && !hasComment) {
                        Toast.makeText(getActivity(),
                                R.string.error_low_rating_requires_reason, Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                }

                // Up to three checked reasons are sent, in the order getCheckedIds returns them.
                // Unused slots stay 0 and any reasons beyond the third are dropped.
                int reason1 = 0;
                int reason2 = 0;
                int reason3 = 0;
                if (reasonsGroup != null) {
                    int selectedItemCount = reasonsGroup.getCheckedIds().size();
                    if (selectedItemCount > 0) {
                        Integer[] selectedItems =
                                reasonsGroup.getCheckedIds().toArray(new Integer[selectedItemCount]);
                        // Each reason toggle carries its reason code in its tag
                        reason1 = Integer.valueOf(rootView.findViewById(selectedItems[0]).getTag().toString());
                        reason2 = selectedItemCount > 1
                                ? Integer.valueOf(rootView.findViewById(selectedItems[1]).getTag().toString()) : 0;
                        reason3 = selectedItemCount > 2
                                ? Integer.valueOf(rootView.findViewById(selectedItems[2]).getTag().toString()) : 0;
                    }
                }

                // A saved QR payment, stored as JSON, supplies the trip details when its request
                // id equals this dialog's requestId. For example, requestId 42 and a saved payment
                // for request 42 switch this send to the QR-code endpoint, provided that payment's
                // trip id and start time are positive.
                String qrCodePayment = PersistentDataUtils
                        .getString(R.string.saved_qr);
                if (!TextUtils.isEmpty(qrCodePayment)) {
                    Gson gson = new Gson();
                    QrPayment qrPayment = gson.fromJson(qrCodePayment, QrPayment.class);
                    if (requestId == qrPayment.getRequestId()) {
                        tripId = qrPayment.getTripId();
                        tripStartTime = qrPayment.getStartTripTime();
                        checksum = qrPayment.getMillisecond();
                    }
                }

                // A positive trip id and start time select the QR-code endpoint. Otherwise a
                // positive request id selects the request endpoint. With neither, no call is made,
                // but the reset flag is still saved and the dialog still closes.
                if (tripId > 0 && tripStartTime > 0) {

                    tripService.rateTripByQrCode(
                        new RateTripByQrCodeRequest(tripId, (int) ratingBar.getRating(),
                                commentText.getText().toString(), reason1, reason2, reason3,
                                tripStartTime, checksum),
                        new LoggedInCallback<Integer>(getActivity()) {
                            @Override
                            public void success(Integer result, Response response) {
                                // A positive result posts RateTripSuccess on the bus, a negative
                                // result posts RateTripFailed with that code, and a null or 0
                                // result posts nothing.
                                if (result != null) {
                                    if (result > 0) {
                                        BusProvider.getInstance().post(new RateTripSuccess());
                                    } else if (result < 0) {
                                        BusProvider.getInstance().post(new RateTripFailed(result));
                                    }
                                }
                            }
                        });
                } else if (requestId > 0) {
                    tripService.rateTrip(
                    new RateTripRequest(requestId, (int) ratingBar.getRating(),
                            commentText.getText().toString(), reason1, reason2, reason3),
                    new LoggedInCallback<Response>(getActivity()) {
                        // The request endpoint's reply is not inspected here.
                        @Override
                        public void success(Response result, Response response) {

                        }
                    });
                    // Only the request path stores the last rating locally, and it does so without
                    // waiting for the server's reply.
                    PersistentDataUtils.putInt(R.string.saved_last_trip_rating,
                            (int) ratingBar.getRating());
                }
                // Set on every send that passes the low-rating check, whichever endpoint was used
                // or even if none was.
                PersistentDataUtils.putBoolean(R.string.saved_need_reset_booking_info, true);
                // Request mode also closes the host activity, matching the behaviour in onCancel.
                if (requestId > 0) {
                    getActivity().finish();
                }
                TripRatingDialogFragment.this.dismiss();
            }
        });
        // Setting five stars runs the change listener, so the dialog opens with the five-star
        // texts, the five-star reasons and an enabled send button.
        ratingBar.setRating(5);

        // No dialog buttons are added. The send button in the layout handles submitting and
        // dismissing, and cancelling goes through onCancel.
        builder.setView(rootView);
        return builder.create();
    }
}
