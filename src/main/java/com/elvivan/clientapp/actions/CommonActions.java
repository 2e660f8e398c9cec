/*
 * Static helpers shared by the booking screens: automatic login, booking cancellation, taxi-type,
 * fare and deal-mode lookups for the fare ViewPager, handling of picking-cab and trip-start
 * pushes, and opening URLs or the store page. Network work runs through Retrofit callbacks on
 * services from VnsApiClient. Results reach screens either by starting activities or by posting on
 * the BusProvider bus. The two push handlers post at once when a listening screen is in the
 * foreground, or else queue the event on VnsApplication, and both end with the same resume
 * notification.
 */
package com.elvivan.clientapp.actions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elvivan.clientapp.R;
import com.elvivan.clientapp.events.FareInfo;
import com.elvivan.clientapp.events.NotifyStartTripEvent;
import com.elvivan.clientapp.managers.BusProvider;
import com.elvivan.clientapp.managers.VnsApplication;
import com.elvivan.clientapp.models.BookingRequest;
import com.elvivan.clientapp.models.LoginResponse;
import com.elvivan.clientapp.models.RequestInfo;
import com.elvivan.clientapp.models.VbdShortestPathWrapper;
import com.elvivan.clientapp.network.LoggedInCallback;
import com.elvivan.clientapp.network.RequestService;
import com.elvivan.clientapp.network.UserService;
import com.elvivan.clientapp.network.VnsApiClient;
import com.elvivan.clientapp.utils.AppContextUtils;
import com.elvivan.clientapp.utils.PersistentDataUtils;
import com.elvivan.clientapp.utils.RequestStatusUtils;
import com.elvivan.clientapp.views.activities.PhoneActivationActivity;
import com.elvivan.clientapp.views.activities.SplashActivity;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class CommonActions {
    /**
     * Logs in with the given mobile and password, sending the fixed strings "passenger" and
     * "password" along with counter. The progress dialog is shown before the call and hidden on
     * every outcome. Success stores the mobile and access token on VnsApplication, then opens
     * SplashActivity for a result under requestCode with extra_intermediate_state set to true.
     */
    public static void autoLogin(final String mobile, final String pass, int counter,
                                 final Activity activity, final int requestCode,
                                 final ProgressDialog dialog) {
        dialog.show();

        VnsApiClient.getAdapter()
            .create(UserService.class)
            .login(mobile, pass, "passenger", "password", counter,
                    new Callback<LoginResponse>() {
                        @Override
                        public void success(LoginResponse loginResponse, Response response) {
                            // The cast requires the activity's application to be a VnsApplication;
                            // any other Application type throws ClassCastException inside this
                            // callback.
                            VnsApplication application = (VnsApplication) activity.getApplication();
                            application.persistUsername(mobile);
                            application.persistAccessToken(loginResponse.getAccessToken());
                            dialog.hide();

                            Intent intent = new Intent(activity, SplashActivity.class);
                            intent.putExtra("extra_intermediate_state", true);
                            activity.startActivityForResult(intent, requestCode);
                        }

                        @Override
                        public void failure(RetrofitError e) {
                            try {
                                // Only an HTTP 400 response is inspected further. A network error
                                // with no response, or any other status, falls through to the
                                // generic login-failed toast.
                                if (e.getResponse() != null
                                        && e.getResponse().getStatus() == 400) {
                                    TypedByteArray body = (TypedByteArray)e.getResponse().getBody();
                                    // This is a substring test on the raw body decoded with the
                                    // platform charset, so any 400 body containing -1 anywhere
                                    // routes to phone activation with the mobile passed as
                                    // extra_mobile. Every other 400 body is reported as a username
                                    // and password mismatch.
                                    if(new String(body.getBytes()).contains("-1")) {
                                        Intent intent = new Intent(
                                                activity, PhoneActivationActivity.class
                                        );
                                        intent.putExtra("extra_mobile", mobile);
                                        activity.startActivity(intent);
                                    } else {
                                        Toast.makeText(activity,
                                                R.string.message_username_password_not_matched,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(activity,
                                            R.string.message_login_falied,
                                            Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                                // Reading the body can throw, for example a ClassCastException
                                // when it is not a TypedByteArray or a NullPointerException when
                                // it is null. Any such error is reported as a plain login failure.
                                Toast.makeText(activity,
                                        R.string.message_login_falied,
                                        Toast.LENGTH_SHORT).show();
                            }
                            dialog.hide();
                        }
                    });
    }

    /**
     * Opens url with whatever app handles ACTION_VIEW for it. When no app resolves, nothing
     * happens and no message is shown. When starting the handler throws SecurityException, the URL
     * text is shown in a plain dialog instead.
     */
    public static void browseUrlWithDefaultWebBrowserApp(final String url, final Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            try {
                context.startActivity(intent);
            } catch (SecurityException se) {
                new AlertDialog.Builder(context).setMessage(url).show();
            }
        }
    }

    /**
     * Cancel a booking
     */
    public static void cancelBooking(final int requestType, final int requestId,
                                     final boolean isActive, final Activity activity,
                                     final ProgressDialog dialog) {
        // Non-positive ids are ignored before any dialog is shown or any request is sent.
        if (requestId <= 0) {
            return;
        }

        final RequestService service = VnsApiClient.createService(RequestService.class);
        dialog.show();
        // The current status is fetched first, so the cancel-reason dialog is offered only while
        // the booking is in a cancellable state. Both callbacks do nothing once the activity is
        // null or finishing, and in that case the progress dialog is left as it is.
        service.getRequestInfo(requestId, new LoggedInCallback<RequestInfo>(activity) {
            @Override
            public void failure(RetrofitError error) {
                if (activity != null && !activity.isFinishing()) {
                    super.failure(error);
                    dialog.hide();
                }
            }

            @Override
            public void success(RequestInfo requestInfo, Response response) {
                if (activity != null && !activity.isFinishing()) {
                    dialog.hide();
                    if (requestInfo == null) {
                        return;
                    }

                    // Java binds && before ||, so this reads as (not active and still waiting for
                    // dispatch) or (active and status 14). For example, an active booking with
                    // status 14 gets the reason dialog, while an active booking in any other
                    // status takes the else branch.
                    if (!isActive && RequestStatusUtils.isWaitingForTaxiDispatching(
                            requestInfo.getRequeststatus())
                            || isActive && 14 == requestInfo.getRequeststatus()) {

                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.title_cancel_booking_reason)
                                .setItems(
                                        R.array.cancel_reasons,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int position) {
                                                // List positions 0 to 5 map to reason codes 31 to
                                                // 36, that is, position plus 31. A position outside
                                                // that range keeps -1, and the reason > 0 test below
                                                // then sends nothing.
                                                int reason = -1;
                                                switch (position) {
                                                    case 0:
                                                        reason = 31;
                                                        break;

                                                    case 1:
                                                        reason = 32;
                                                        break;

                                                    case 2:
                                                        reason = 33;
                                                        break;

                                                    case 3:
                                                        reason = 34;
                                                        break;

                                                    case 4:
                                                        reason = 35;
                                                        break;

                                                    case 5:
                                                        reason = 36;
                                                        break;
                                                }

                                                if (reason > 0) {
                                                    RequestService service = VnsApiClient.createService(RequestService.class);
                                                    dialog.show();
                                                    // Success hides the dialog and finishes the calling
                                                    // activity.
                                                    service.cancelRequest(requestId, reason,
                                                            new LoggedInCallback<Response>(activity) {
                                                                @Override
                                                                public void success(Response response, Response response2) {
                                                                    dialog.hide();
                                                                    activity.finish();
                                                                }

                                                                @Override
                                                                public void failure(RetrofitError error) {
                                                                    super.failure(error);
                                                                    // The base LoggedInCallback handles the error first.
                                                                    // The generic cancel-failed toast appears only when
                                                                    // isErrorHandled is still false afterwards.
                                                                    if (!isErrorHandled) {
                                                                        AppContextUtils.showToast(R.string.message_booking_cancel_failed,
                                                                                Toast.LENGTH_SHORT);
                                                                    }
                                                                    dialog.hide();
                                                                }
                                                            });
                                                }
                                            }
                                        }

                                ).create().show();
                    } else {
                        // A booking that is not in a cancellable state is not cancelled. Instead,
                        // the fetched RequestInfo is posted on the bus so subscribers receive its
                        // current status.
                        BusProvider.getInstance().post(requestInfo);
                    }
                }
            }
        });
    }

    /**
     * Builds the fare for the page at position in three steps. The page becomes a taxi type, the
     * type and the two deal codes become a deal mode, and the wrapper supplies the displayed price
     * for that type and mode. For example, non-circular position 1 gives type 3, and with
     * dealCodeSpecial 0 and dealCodeNormal 2 the mode is 2.
     */
    public static FareInfo getFareInfoFromViewPagerPosition(final boolean isCircularMap,
            final int position, final VbdShortestPathWrapper wrapper, final int dealCodeSpecial,
            final int dealCodeNormal) {
        FareInfo fareInfo = new FareInfo();
        int taxiType = getTaxiTypeFromViewPagerPosition(isCircularMap, position);
        fareInfo.dealMode = getDealModeForTaxiType(
                taxiType, dealCodeSpecial, dealCodeNormal);
        // A missing wrapper or a zero price resets dealMode to 0 and leaves fare and upperFare as
        // the new FareInfo holds them. Otherwise both fare fields get the same price.
        if (wrapper == null
                || wrapper.getDisplayPriceByTaxiType(taxiType, fareInfo.dealMode) == 0) {
            fareInfo.dealMode = 0;
        } else {
            fareInfo.fare = wrapper.getDisplayPriceByTaxiType(taxiType, fareInfo.dealMode);
            fareInfo.upperFare = fareInfo.fare;
        }

        return fareInfo;
    }

    /**
     * Convert position on ViewPager of booking to taxi type.
     */
    public static int getTaxiTypeFromViewPagerPosition(final boolean isCircularMap,
                                                      final int position) {
        // 1 is the fallback for any remainder that no case lists. That covers remainder 2 in the
        // five-page layout and negative positions, whose Java remainder is negative.
        int taxiType = 1;
        if (isCircularMap) {
            // The circular layout repeats four types every four pages: 12, 13, 7, 8. For example,
            // position 15003 gives 15003 % 4 = 3 and so type 8.
            switch (position % 4) {
                case 0:
                    taxiType = 12;
                    break;

                case 1:
                    taxiType = 13;
                    break;

                case 2:
                    taxiType = 7;
                    break;

                case 3:
                    taxiType = 8;
                    break;
            }
        } else {
            // The other layout repeats five pages: 2, 3, the fallback 1, 13, 12. For example,
            // position 15003 gives 15003 % 5 = 3 and so type 13.
            switch (position % 5) {
                case 0:
                    taxiType = 2;
                    break;

                case 1:
                    taxiType = 3;
                    break;

                case 3:
                    taxiType = 13;
                    break;

                case 4:
                    taxiType = 12;
                    break;
            }
        }

        return taxiType;
    }

    /**
     * Handles a picking-cab push. It plays the sound, saves the request as JSON under
     * saved_last_booking_request, then delivers it. When the booking or trip screen is in the
     * foreground, the request is posted on the bus at once; otherwise it waits in the
     * application's queue, which is created as a LinkedBlockingDeque on first use.
     */
    public static void notifyPickingCab(BookingRequest bookingRequest) {
        // play notification sound
        AppContextUtils.playNotificationSound();
        final VnsApplication application = AppContextUtils.getContext();
        PersistentDataUtils.putString(R.string.saved_last_booking_request, new Gson().toJson(bookingRequest));

        if (application.isBookingActivityForeground() || application.isTripActivityForeground()) {
            BusProvider.getInstance().post(bookingRequest);
        } else {
            Queue<BookingRequest> notifyPickingCabQueue = application.getNotifyPickingCabQueue();
            if (notifyPickingCabQueue == null) {
                notifyPickingCabQueue = new LinkedBlockingDeque<>();
                application.setNotifyPickingCabQueue(notifyPickingCabQueue);
            }

            notifyPickingCabQueue.add(bookingRequest);
        }

        // The resume notification is posted in both cases and uses the same id, 81357, as
        // notifyStartTrip.
        AppContextUtils.postResumeAppNotification(
                81357,
                application.getResources().getString(R.string.title_picking),
                application.getResources().getString(R.string.message_wait_for_picking));
    }

    /**
     * Notify start trip
     */
    public static void notifyStartTrip(final NotifyStartTripEvent notify) {
        // play notification sound
        AppContextUtils.playNotificationSound();
        final VnsApplication application = AppContextUtils.getContext();
        // The sound above plays even when the event is null or has no trip id. Such events stop
        // here, with no saving, queuing or notification.
        if (notify == null || notify.getTripId() == null) {
            return;
        }
        PersistentDataUtils.putInt(R.string.saved_last_trip_id, notify.getTripId());

        if (application.isTripActivityForeground()) {
            BusProvider.getInstance().post(notify);
        } else {
            // Unlike the picking-cab queue, this queue is not created here, so
            // getNotifyStartTripQueue must already return a queue. Only the trip screen counts as
            // a foreground listener for this event.
            application.getNotifyStartTripQueue().add(notify);
        }

        AppContextUtils.postResumeAppNotification(
                81357,
                application.getResources().getString(R.string.title_trip_started),
                application.getResources().getString(R.string.message_trip_started));
    }

    /**
     * Open App in Play Store
     */
    public static void openAppInPlayStore(final Context context) {
        // Tries the market: scheme first. If no app handles it, ActivityNotFoundException leads to
        // the same details page over http, opened by whatever app handles web URLs.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store activity out of the activity stack once the user leaves it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Returns the page a pager should start on for taxiType, and getTaxiTypeFromViewPagerPosition
     * reads these pages back. Because 15000 is divisible by both 4 and 5, each page's remainder
     * equals its offset from 15000. So circular type 12 gets 15000 (remainder 0, type 12), and
     * non-circular type 12 gets 15004 (remainder 4, type 12). Types sharing a page read back as
     * that page's type; for example, circular type 1 gets 15003, which reads back as type 8.
     */
    public static int getCenterPositionOfTaxiType(
            final boolean isCircularMap, final int taxiType) {
        // 15002 is the result for any type not listed. It reads back as type 7 in the circular
        // layout and as the fallback type 1 in the other layout.
        int centerPosition = 15002;
        if (isCircularMap) {
            switch (taxiType) {
                case 1:
                case 3:
                case 8:
                case 33:
                    centerPosition = 15003;
                    break;

                case 12:
                    centerPosition = 15000;
                    break;

                case 13:
                    centerPosition = 15001;
                    break;

                default:
                    centerPosition = 15002;
                    break;
            }
        } else {
            switch (taxiType) {
                case 2:
                case 7:
                case 42:
                    centerPosition = 15000;
                    break;

                case 3:
                case 8:
                    centerPosition = 15001;
                    break;

                case 13:
                    centerPosition = 15003;
                    break;

                case 12:
                    centerPosition = 15004;
                    break;
            }
        }

        return centerPosition;
    }

    public static int getDealModeForTaxiType(final int taxiType,
            final int dealCodeSpecial, final int dealCodeNormal) {
        int dealMode;
        switch (taxiType) {
            case 2:
            case 3:
            case 7:
            case 8:
            case 32:
            case 33:
                // Types 2, 3, 7, 8, 32 and 33 use the special code, except that special 0 with
                // normal 1 or 2 gives 2. For example, special 0 with normal 1 gives 2, and special
                // 1 with normal 0 gives 1.
                if (dealCodeSpecial == 0
                        && (dealCodeNormal == 1
                                || dealCodeNormal == 2)) {
                    dealMode = 2;
                } else {
                    dealMode = dealCodeSpecial;
                }
                break;

            case 12:
            case 13:
                // Types 12 and 13 take the normal code unchanged.
                dealMode = dealCodeNormal;
                break;

            default:
                // Any other type gets 1 only when both codes are 1, and 0 only when both are 0.
                // Any mix or other values give 2; for example, special 1 with normal 0 gives 2.
                if (dealCodeSpecial == 1
                        && dealCodeNormal == 1) {
                    dealMode = 1;
                } else if (dealCodeSpecial == 0
                        && dealCodeNormal == 0) {
                    dealMode = 0;
                } else {
                    dealMode = 2;
                }
                break;
        }

        return dealMode;
    }
}
