/*
 * Reads lists the app keeps as JSON strings in PersistentDataUtils and answers from them. Past
 * bookings give a nearby pickup and suggested destinations, saved boundaries give a region id, and
 * stored lists give banned taxis and push messages. Each call parses the JSON afresh, so results
 * follow the latest stored values. The remaining methods start activities or send the device token
 * through VnsApiClient.
 */
package com.elvivan.clientapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvivan.clientapp.R;
import com.elvivan.clientapp.components.payment.views.PaymentActivity.PaymentActivity;
import com.elvivan.clientapp.models.BannedTaxi;
import com.elvivan.clientapp.models.LatLngShort;
import com.elvivan.clientapp.models.PassengerDevice;
import com.elvivan.clientapp.models.QrPayment;
import com.elvivan.clientapp.models.RegionBoundary;
import com.elvivan.clientapp.models.VnsGCMMessage;
import com.elvivan.clientapp.models.common.PickUpInfo;
import com.elvivan.clientapp.models.google.Geometry;
import com.elvivan.clientapp.models.google.Place;
import com.elvivan.clientapp.models.preferences.BookingInfo;
import com.elvivan.clientapp.network.UserService;
import com.elvivan.clientapp.network.VnsApiClient;
import com.elvivan.clientapp.services.SendRegistrationToServerCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Actions shared by several screens and services.
 */
public final class ActionUtils {

    /** Android, as the backend numbers mobile systems. */
    private static final int MOBILE_OS_ANDROID = 2;

    /** A past pickup this close (metres) to the rider is offered again. */
    private static final float SUITABLE_PICKUP_DISTANCE = 100;
    /** Past trips that started this close (metres) to the pickup suggest their destinations. */
    private static final float SUGGESTED_DROP_OFF_PICKUP_DISTANCE = 500;

    private ActionUtils() {
    }

    /**
     * An empty string, a missing value or a JSON null all give a fresh empty list, so callers
     * never get null.
     */
    private static List<BookingInfo> getBookingHistory() {
        String json = PersistentDataUtils.getString(R.string.saved_booking_info_history);
        List<BookingInfo> history = TextUtils.isEmpty(json) ? null
                : new Gson().fromJson(json, new TypeToken<ArrayList<BookingInfo>>() {}.getType());
        return history == null ? new ArrayList<>() : history;
    }

    /**
     * Uses the platform's ellipsoid distance; the one-slot array asks only for result[0], the
     * distance in metres.
     */
    private static float distance(LatLng a, LatLng b) {
        float[] result = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
        return result[0];
    }

    /** The nearest past pickup within 100 m of the location, with its address and note. */
    public static PickUpInfo getSuitablePickUpInfo(LatLng location) {
        BookingInfo best = null;
        // Starting at the limit means only bookings within 100 m can win; with <= a later booking
        // at the same distance replaces an earlier one, e.g. of two at 40 m the second is kept.
        float bestDistance = SUITABLE_PICKUP_DISTANCE;
        for (BookingInfo booking : getBookingHistory()) {
            // A booking without a pickup point or address cannot be offered, so it is skipped.
            if (booking.getPickupLocation() == null || TextUtils.isEmpty(booking.getPickupAddress())) continue;
            float distance = distance(location, booking.getPickupLocation());
            if (distance <= bestDistance) {
                best = booking;
                bestDistance = distance;
            }
        }
        // Null when no booking lies within range, including when the history is empty.
        return best == null ? null
                : new PickUpInfo(best.getPickupLocation(), best.getPickupAddress(), best.getNoteToDriver());
    }

    /** Destinations of past trips that started near the pickup, newest first, each address once. */
    public static List<Place> getSuggestedDropOffs(LatLng pickup) {
        List<Place> places = new ArrayList<>();
        // Addresses already suggested, matched by exact string, so the same place spelled
        // differently appears twice.
        List<String> addresses = new ArrayList<>();
        List<BookingInfo> history = getBookingHistory();
        // Walks from the end of the stored list, which this method takes as newest, so a repeated
        // address keeps its latest point.
        for (int i = history.size() - 1; i >= 0; i--) {
            BookingInfo booking = history.get(i);
            // E.g. a trip that started 600 m from the pickup is skipped, while one that started
            // 500 m away is kept.
            if (booking.getPickupLocation() == null || booking.getDropOffLocation() == null
                    || TextUtils.isEmpty(booking.getDropOffAddress()) || addresses.contains(booking.getDropOffAddress())
                    || distance(pickup, booking.getPickupLocation()) > SUGGESTED_DROP_OFF_PICKUP_DISTANCE) {
                continue;
            }
            addresses.add(booking.getDropOffAddress());
            Place place = new Place();
            // The address serves as both name and vicinity; placeId and distanceMeters stay null.
            place.setName(booking.getDropOffAddress());
            place.setVicinity(booking.getDropOffAddress());
            // Written with its package because android.location.Location is imported under the
            // same simple name.
            place.setGeometry(new Geometry(new com.elvivan.clientapp.models.google.Location(
                    booking.getDropOffLocation().latitude, booking.getDropOffLocation().longitude)));
            places.add(place);
        }
        return places;
    }

    /** The id of the region whose boundary holds the location, or 0 outside every known region. */
    public static int detectRegion(LatLng location) {
        String json = PersistentDataUtils.getString(R.string.saved_regions_boundary);
        // Zero means no region, both when nothing is stored and when no boundary holds the point.
        if (TextUtils.isEmpty(json)) return 0;
        List<RegionBoundary> regions = new Gson().fromJson(json, new TypeToken<ArrayList<RegionBoundary>>() {}.getType());
        // Regions are tried in stored order and the first boundary that holds the point wins, so
        // an overlap goes to the earlier region.
        for (RegionBoundary region : regions) {
            // A region without a boundary or an id cannot be matched and is passed over.
            if (region.getBoundary() == null || region.getRegionID() == null) continue;
            List<LatLng> polygon = new ArrayList<>();
            for (LatLngShort point : region.getBoundary()) polygon.add(new LatLng(point.getLat(), point.getLng()));
            // A boundary with fewer than three points never matches.
            if (GeoPolygonUtils.INSTANCE.isPointInPolygon(location, polygon)) return region.getRegionID();
        }
        return 0;
    }

    /** Taxis the rider asked not to be sent again. */
    public static ArrayList<BannedTaxi> getBannedTaxis() {
        String json = PersistentDataUtils.getString(R.string.saved_banned_taxis);
        ArrayList<BannedTaxi> taxis = TextUtils.isEmpty(json) ? null
                : new Gson().fromJson(json, new TypeToken<ArrayList<BannedTaxi>>() {}.getType());
        return taxis == null ? new ArrayList<>() : taxis;
    }

    /**
     * A scanned taxi QR opens its payment; a code that is not a taxi's payment QR says so.
     */
    public static void handleQrResult(String qr, int passengerId, String mobile, int passengerPaymentId,
                                      Activity activity) {
        // A null scan, and a code that QrPayment.parse cannot read with the key from string
        // resources, both end in the invalid-code toast.
        QrPayment qrPayment = qr == null ? null : QrPayment.parse(qr, activity.getString(R.string.qr_payment_key));
        if (qrPayment == null) {
            Toast.makeText(activity, R.string.message_invalid_qr_code, Toast.LENGTH_SHORT).show();
            return;
        }
        // The payment screen gets the passenger id, the mobile number and the parsed payment.
        activity.startActivity(PaymentActivity.Companion.createStartIntent(activity, passengerId, mobile, qrPayment));
    }

    /** Opens the dialler with the number, for the rider to call. */
    public static void callNumber(Activity activity, String phoneNumber) {
        // ACTION_DIAL only fills in the dialler, so the user still presses call and no call
        // permission is needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /** The stored push messages, newest first; the list may be changed and stored again. */
    public static List<VnsGCMMessage> getVnsMessages() {
        String json = PersistentDataUtils.getString(R.string.saved_notification_list);
        // Nothing stored gives a new empty list; otherwise Gson builds an ArrayList, which the
        // caller may change and store again.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<VnsGCMMessage> messages = new Gson().fromJson(json, new TypeToken<ArrayList<VnsGCMMessage>>() {}.getType());
        return messages == null ? new ArrayList<>() : messages;
    }

    /** Tells the backend which device token reaches this passenger. */
    public static void sendFcmTokenToServer(String token, int userId) {
        PassengerDevice device = new PassengerDevice();
        device.setDeviceToken(token);
        device.setMobileOS(MOBILE_OS_ANDROID);
        device.setPassengerID(userId);
        // The reply goes to SendRegistrationToServerCallback and nothing returns here; through
        // createService the request carries the bearer token when one is set.
        VnsApiClient.createService(UserService.class).sendDeviceInfo(device, new SendRegistrationToServerCallback());
    }
}
