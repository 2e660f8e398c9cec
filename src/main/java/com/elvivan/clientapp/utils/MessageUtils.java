/*
 * Adds a message to the stored notification history. The history stays free of equal duplicates,
 * is ordered newest first by time and is capped at 100 entries, and the whole list is then saved
 * as JSON under one preference key.
 */
package com.elvivan.clientapp.utils;

import com.google.gson.Gson;
import com.elvivan.clientapp.R;
import com.elvivan.clientapp.models.VnsGCMMessage;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageUtils {

    public static boolean recordMessage(VnsGCMMessage msg) {
        List<VnsGCMMessage> messages = ActionUtils.getVnsMessages();
        for (VnsGCMMessage srcMsg : messages) {
            // If an equal message is already present, the method returns false and nothing is
            // saved.
            if (srcMsg.equals(msg))
                return false;
        }

        messages.add(0, msg);
        // Collections.sort is stable, so a new message with the same time as existing ones stays
        // ahead of them after it is inserted at index 0.
        Collections.sort(messages, new Comparator<VnsGCMMessage>() {
            @Override
            public int compare(VnsGCMMessage msg1, VnsGCMMessage msg2) {
                return (int)(msg2.getTime() - msg1.getTime());
            }
        });

        if (messages.size() > 100)
            messages.remove(messages.size() - 1);

        String msgStr = new Gson().toJson(messages);
        PersistentDataUtils.putString(R.string.saved_notification_list, msgStr);
        return true;
    }
}
