package com.elvivan.clientapp.utils;

import android.text.TextUtils;

import com.elvivan.clientapp.R;
import com.elvivan.clientapp.models.PassengerDevice;
import com.elvivan.clientapp.models.VnsGCMMessage;
import com.elvivan.clientapp.network.UserService;
import com.elvivan.clientapp.network.VnsApiClient;
import com.elvivan.clientapp.services.SendRegistrationToServerCallback;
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

    private ActionUtils() {
    }

    /** The stored push messages, newest first; the list may be changed and stored again. */
    public static List<VnsGCMMessage> getVnsMessages() {
        String json = PersistentDataUtils.getString(R.string.saved_notification_list);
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
        VnsApiClient.createService(UserService.class).sendDeviceInfo(device, new SendRegistrationToServerCallback());
    }
}
