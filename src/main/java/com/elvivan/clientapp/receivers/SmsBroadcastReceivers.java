/*
 * Listens for incoming SMS broadcasts and joins all parts into one text. When the text contains
 * "VINASUN", it takes the first standalone four-digit number and posts it as an ActivationSmsEvent
 * on the shared event bus. Any failure while reading or parsing is logged and swallowed, so
 * nothing is posted.
 */
package com.elvivan.clientapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;

import com.elvivan.clientapp.events.ActivationSmsEvent;
import com.elvivan.clientapp.managers.BusProvider;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsBroadcastReceivers extends BroadcastReceiver {

    final SmsManager smsManager = SmsManager.getDefault();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();        //---get the SMS message passed in---
        SmsMessage[] msgs = null;
        if (bundle != null) {
            //---retrieve the SMS message received---
            try {
                // A long SMS arrives in several parts; they are joined into one text.
                msgs = Telephony.Sms.Intents.getMessagesFromIntent(intent);
                StringBuilder body = new StringBuilder();
                for (SmsMessage part : msgs) {
                    body.append(part.getDisplayMessageBody());
                }
                // The sender is read from the first part only and is used just for logging. An
                // intent with no parts throws here and ends in the catch below.
                String senderNum = msgs[0].getDisplayOriginatingAddress();
                String message = body.toString();
                Log.i("SmsReceiver", "senderNum: " + senderNum);

                // Only process SMS mentioning VINASUN
                if (message.contains("VINASUN")) {
                    // Activation code: exactly four digits not surrounded by other digits
                    String pin = null;
                    // Lookarounds reject digits that belong to longer numbers: "code 12345" gives
                    // no match, while "PIN 0421." gives 0421. Only the first match is used,
                    // because find is called once.
                    Pattern pattern = Pattern.compile("(?<!\\d)\\d{4}(?!\\d)");
                    Matcher matcher = pattern.matcher(message);
                    if (matcher.find()) {
                        pin = matcher.group();
                    }

                    if (pin != null) {
                        BusProvider.getInstance().post(new ActivationSmsEvent(pin));
                    }
                }
            } catch (Exception e) {
                // Catches everything, including a malformed intent or an empty part array, so the
                // receiver never crashes the broadcast.
                Log.e("SmsReceiver", "Exception smsReceiver" + e);
            }
        }
    }
}
