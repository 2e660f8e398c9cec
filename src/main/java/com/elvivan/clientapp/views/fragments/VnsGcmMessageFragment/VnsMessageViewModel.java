/*
 * Keeps the message list for a notifications screen in LiveData. It starts from the locally saved
 * list and merges in two server results: shared trips and VIP notifications. loadMessages
 * publishes the saved list at once, then sends two asynchronous requests. Each callback edits the
 * same captured list in place, saves it as JSON under saved_notification_list and publishes it
 * again, so the final order and trimming depend on which response arrives first. Services and
 * LiveData holders are created lazily, so code here reads them through their getters rather than
 * the fields.
 */
package com.elvivan.clientapp.views.fragments.VnsGcmMessageFragment;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.elvivan.clientapp.R;
import com.elvivan.clientapp.managers.VnsApplication;
import com.elvivan.clientapp.models.SharedTrip;
import com.elvivan.clientapp.models.VipMessageInfo;
import com.elvivan.clientapp.models.VnsGCMMessage;
import com.elvivan.clientapp.models.VnsMessage;
import com.elvivan.clientapp.network.LoggedInCallback;
import com.elvivan.clientapp.network.MessageService;
import com.elvivan.clientapp.network.TripService;
import com.elvivan.clientapp.network.VnsApiClient;
import com.elvivan.clientapp.utils.ActionUtils;
import com.elvivan.clientapp.utils.PersistentDataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit.client.Response;

public class VnsMessageViewModel extends AndroidViewModel {
    private TripService tripService;
    private MessageService messageService;
    private MutableLiveData<List<VnsGCMMessage>> messages;
    /**
     * The constructor casts the Application to VnsApplication, so building this ViewModel under
     * any other Application class throws ClassCastException.
     */
    private final VnsApplication application;
    /**
     * Set only by loadMessages, to the newest saved message when the unread flag is stored, so the
     * screen can open it directly.
     */
    private MutableLiveData<VnsGCMMessage> needOpenMessage;

    public VnsMessageViewModel(@NonNull Application application) {
        super(application);
        this.application = (VnsApplication) application;
    }

    /**
     * Created on first use and then reused for every later request from this ViewModel.
     */
    public MessageService getMessageService() {
        if (messageService == null) {
            messageService = VnsApiClient.createService(MessageService.class);
        }
        return messageService;
    }

    public MutableLiveData<List<VnsGCMMessage>> getMessages() {
        if (messages == null) {
            messages = new MutableLiveData<>();
        }
        return messages;
    }

    public MutableLiveData<VnsGCMMessage> getNeedOpenMessage() {
        if (needOpenMessage == null) {
            needOpenMessage = new MutableLiveData<>();
        }
        return needOpenMessage;
    }

    public TripService getTripService() {
        if (tripService == null) {
            tripService = VnsApiClient.createService(TripService.class);
        }
        return tripService;
    }

    /**
     * Publishes saved messages first, then merges server data into that same list object. Each
     * merge that adds something persists the list and republishes it.
     */
    public void loadMessages() {
        final List<VnsGCMMessage> vnsMessages = ActionUtils.getVnsMessages();
        // Only the first saved entry is offered for opening, and only when the stored unread flag
        // is true and the list is not empty.
        if (PersistentDataUtils.getBoolean(R.string.saved_have_unread_message) && vnsMessages.size() > 0) {
            getNeedOpenMessage().setValue(vnsMessages.get(0));
        }
        // Published before either request, so cached messages show while the network calls run.
        getMessages().setValue(vnsMessages);
        getTripService().getLatestSharedTrips(new LoggedInCallback<ArrayList<SharedTrip>>(application.getApplicationContext()) {
            @Override
            public void success(ArrayList<SharedTrip> sharedTrips, Response response) {
                boolean isDataChanged = false;
                // A null or empty trip list leaves the saved messages untouched.
                if (sharedTrips != null && sharedTrips.size() >= 1 && vnsMessages != null) {
                    for (SharedTrip trip : sharedTrips) {
                        boolean isExisted = false;
                        for (VnsGCMMessage message : vnsMessages) {
                            // Type-999 entries are the ones this callback creates below, holding
                            // the trip's request id as a decimal string in extraInfo. A trip
                            // counts as new only when no such entry carries its id. A non-numeric
                            // extraInfo on a 999 entry makes parseInt throw.
                            if (message.getType() == 999 && trip.getRequestId() == Integer.parseInt(message.getExtraInfo())) {
                                isExisted = true;
                                break;
                            }
                        }
                        if (!isExisted) {
                            // New shared-trip entries go to the front. This path never sorts, so
                            // they stay ahead of older items.
                            vnsMessages.add(
                                    0,
                                    new VnsGCMMessage(
                                            application.getApplicationContext().getString(R.string.you_have_been_shared_a_trip),
                                            999,
                                            String.valueOf(trip.getRequestId()),
                                            trip.getRequestDateTime()
                                    )
                            );
                            // One removal per insertion. A list already holding 100 entries stays
                            // at 100, dropping its last item.
                            if (vnsMessages.size() > 100) {
                                vnsMessages.remove(vnsMessages.size() - 1);
                            }
                            isDataChanged = true;
                        }
                    }
                    if (isDataChanged) {
                        // Saved before republishing so the stored list matches what observers
                        // receive.
                        PersistentDataUtils.putString(R.string.saved_notification_list, new Gson().toJson(vnsMessages));
                        getMessages().setValue(vnsMessages);
                    }
                }
            }
        });

        getMessageService().getNotificationsForUpVip(
                false,
                new LoggedInCallback<List<VnsMessage>>(application.getApplicationContext()) {
                    @Override
                    public void success(List<VnsMessage> vnsMessageList, Response response) {
                        if (vnsMessageList != null && vnsMessageList.size() != 0) {
                            boolean isDataChanged = false;
                            for (VnsMessage message : vnsMessageList) {
                                boolean isExisted = false;
                                for (VnsGCMMessage savedGCMMessage : vnsMessages) {
                                    // A server message matches a saved one when title and content
                                    // are equal and the times differ by less than 15. For example,
                                    // saved 1000 and server 1010 differ by 10 and count as the
                                    // same message, while 1020 would be added.
                                    if (TextUtils.equals(savedGCMMessage.getTitle(), message.getTitle()) &&
                                            TextUtils.equals(savedGCMMessage.getContent(), message.getContent()) &&
                                            Math.abs(savedGCMMessage.getTime() - message.getLongCreateDate().intValue()) < 15) {

                                        isExisted = true;
                                        break;
                                    }
                                }
                                if (!isExisted) {
                                    // The server time is narrowed with intValue to fit the saved
                                    // message's time field.
                                    vnsMessages.add(0, new VnsGCMMessage(message.getTitle(), message.getContent(), message.getLongCreateDate().intValue()));
                                    isDataChanged = true;
                                }
                                // Every message not marked as removed is reported as read, whether
                                // or not it was new. The reply is ignored.
                                if (!message.isMarkedAsRemoved()) {
                                    getMessageService().hasReadUpVipMessage(
                                            new VipMessageInfo(message.getId().longValue()),
                                            new LoggedInCallback<Response>(application.getApplicationContext()) {
                                                @Override
                                                public void success(Response o, Response response) {

                                                }
                                            }
                                    );
                                }
                            }
                            if (isDataChanged) {
                                // Sorts newest first. For times 50 and 80, compare returns 80 - 50
                                // = 30, which puts the 80 entry ahead.
                                Collections.sort(vnsMessages, new Comparator<VnsGCMMessage>() {
                                    @Override
                                    public int compare(VnsGCMMessage msg1, VnsGCMMessage msg2) {
                                        return (int) (msg2.getTime() - msg1.getTime());
                                    }
                                });
                                // After the sort, clearing everything from index 100 keeps only
                                // the 100 newest entries.
                                if (vnsMessages.size() > 100)
                                    vnsMessages.subList(100, vnsMessages.size()).clear();
                                PersistentDataUtils.putString(R.string.saved_notification_list, new Gson().toJson(vnsMessages));
                                getMessages().setValue(vnsMessages);
                            }
                        }
                    }
                });
    }
}
