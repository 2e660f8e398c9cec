/*
 * Handles Firebase Cloud Messaging pushes for the client app. Each push's data map becomes a
 * VnsGCMMessage whose numeric type picks the handling. Plain messages are recorded and shown as a
 * notification. Trip events go on the event bus when the matching screen is in the foreground;
 * otherwise they are queued on VnsApplication and a notification asks the user to resume the app.
 * Payment, shared-trip and point pushes raise notifications directly. Shared state lives in the
 * application's foreground flags and queues and in PersistentDataUtils, and a refreshed token is
 * saved and, for a signed-in user, sent to the server.
 */
package com.elvivan.clientapp.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.text.Html
import android.text.TextUtils
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.elvivan.clientapp.R
import com.elvivan.clientapp.actions.CommonActions
import com.elvivan.clientapp.events.NotifyCabArrivedEvent
import com.elvivan.clientapp.events.NotifyDriverCancelRequestEvent
import com.elvivan.clientapp.events.NotifyEndTripEvent
import com.elvivan.clientapp.events.NotifyNoCabFoundEvent
import com.elvivan.clientapp.events.NotifyRestoreRequestEvent
import com.elvivan.clientapp.events.NotifyStartTripEvent
import com.elvivan.clientapp.managers.BusProvider
import com.elvivan.clientapp.managers.VnsApplication
import com.elvivan.clientapp.models.BookingRequest
import com.elvivan.clientapp.models.CancelDealTripProxy
import com.elvivan.clientapp.models.VnsGCMMessage
import com.elvivan.clientapp.utils.ActionUtils
import com.elvivan.clientapp.utils.AppContextUtils
import com.elvivan.clientapp.utils.MessageUtils
import com.elvivan.clientapp.utils.PersistentDataUtils
import com.elvivan.clientapp.views.activities.DefaultPushHandlerActivity
import com.elvivan.clientapp.views.activities.NotificationDetail
import com.elvivan.clientapp.views.activities.PaymentRequestActivity

import java.util.concurrent.LinkedBlockingDeque

class VnsFcmListenerService : FirebaseMessagingService() {

    /**
     * Skips messages with neither a title nor content. Otherwise it records the message, sets the
     * unread flag when the recorder reports it unread, and shows a notification that opens the
     * message detail screen.
     */
    private fun showMessageNotification(gcmMsg: VnsGCMMessage) {

        if (TextUtils.isEmpty(gcmMsg.title) && TextUtils.isEmpty(gcmMsg.content)) {
            return
        }

        ActionUtils.getVnsMessages()

        // Record message
        val isUnread = MessageUtils.recordMessage(gcmMsg)
        if (isUnread) {
            PersistentDataUtils.putBoolean(R.string.saved_have_unread_message, true)
        }

        // The detail screen receives the whole message under "extra_message". CLEAR_TOP closes
        // activities above an existing instance instead of stacking a new one.
        val notificationDetailIntent = Intent(this, NotificationDetail::class.java)
        notificationDetailIntent.putExtra("extra_message", gcmMsg)
        notificationDetailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // FLAG_ONE_SHOT lets this pending intent be used only once.
        val resultPendingIntent = PendingIntent.getActivity(this, 0, notificationDetailIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE)

        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, "com.com.elvivan.clientapp.message")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(gcmMsg.title)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(resultPendingIntent)

        // Content may hold HTML, so it is reduced to plain text. BigTextStyle lets long text
        // expand past a single line.
        if (!TextUtils.isEmpty(gcmMsg.content)) {
            val contentText = Html.fromHtml(gcmMsg.content!!).toString()
            notificationBuilder.setContentText(contentText)
            notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
        }

        val notificationManager = this
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Because the id is always 0, each new message notification replaces one that is still
        // shown.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }

    /**
     * Called when message is received.

     * @param remoteMessage Object representing the message received from FCM.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val from = remoteMessage.from
        val data = remoteMessage.data
        val message = data["message"]

        Log.d(TAG, "From: " + from)
        Log.d(TAG, "Data: " + data)

        // The type comes from "Type" when that is non-empty, else from "MessageType", else 0. A
        // non-numeric value throws NumberFormatException. Example: {"Type":"", "MessageType":"5"}
        // gives type 5.
        val gcmMsg = VnsGCMMessage()
        if (TextUtils.isEmpty(data["Type"])) {
            if (!TextUtils.isEmpty(data["MessageType"])) {
                gcmMsg.type = data["MessageType"]!!.toInt()
            } else {
                gcmMsg.type = 0
            }
        } else {
            gcmMsg.type = data["Type"]!!.toInt()
        }

        // PushedTime is used as given. When it is missing or not positive, the FCM sent time in
        // milliseconds is converted to seconds, so 5000 ms becomes 5.
        if (!TextUtils.isEmpty(data["PushedTime"])) {
            gcmMsg.time = data["PushedTime"]!!.toLong()
        }
        if (gcmMsg.time <= 0 && remoteMessage.sentTime > 0) {
            gcmMsg.time = remoteMessage.sentTime / 1000
        }

        // These are copied as-is and stay null when their keys are absent.
        gcmMsg.content = data["Content"]
        gcmMsg.title = data["Title"]
        gcmMsg.extraInfo = data["ExtraInfo"]

        // This checks the raw MessageType, so a "21" push is always shown as a plain notification,
        // even when a non-empty Type chose a different number above.
        if (data["MessageType"] == "21") {
            showMessageNotification(gcmMsg)
            return
        }

        // Most types parse the ExtraInfo JSON into an event object with Gson. Unknown types are
        // ignored.
        when (gcmMsg.type) {
            1 -> {
                // Handling of picking-cab and start-trip events is left to CommonActions, with no
                // foreground check here.
                val bookingInfo = Gson().fromJson(gcmMsg.extraInfo, BookingRequest::class.java)

                CommonActions.notifyPickingCab(bookingInfo)
            }
            2 -> {
                val event = Gson().fromJson(gcmMsg.extraInfo, NotifyNoCabFoundEvent::class.java)

                // The sound plays before the foreground check, so it is heard on both paths.
                AppContextUtils.playNotificationSound()

                val app = application as VnsApplication
                // A visible booking or trip screen gets the event on the bus at once. Otherwise
                // the event waits in the application's queue, which is created on first use, and a
                // notification prompts the user to reopen the app.
                if (app.isBookingActivityForeground || app.isTripActivityForeground) {
                    BusProvider.getInstance().post(event)
                    Log.d(TAG, "Post notifyNoCabFound event to BookingActivity")
                } else {
                    // Add to queue
                    var queue = app.notifyNoCabFoundQueue
                    if (queue == null) {
                        queue = LinkedBlockingDeque()
                        app.notifyNoCabFoundQueue = queue
                    }
                    queue.add(event)
                    AppContextUtils.postResumeAppNotification(
                            81357,
                            resources.getString(R.string.message_booking_failed), "")
                    Log.d(TAG, "Add notifyNoCabFound event to queue")
                }
            }

            3 -> {
                var event = Gson().fromJson(gcmMsg.extraInfo, NotifyCabArrivedEvent::class.java)

                AppContextUtils.playNotificationSound()

                val app = application as VnsApplication
                // Only the trip screen takes this event directly. The queue is created lazily, as
                // for type 2.
                if (app.isTripActivityForeground) {
                    BusProvider.getInstance().post(event)
                } else {
                    var queue = app.notifyCabArrivedQueue
                    if (queue == null) {
                        queue = LinkedBlockingDeque()
                        app.notifyCabArrivedQueue = queue
                    }
                    queue.add(event)
                    AppContextUtils.postResumeAppNotification(
                            81357,
                            resources.getString(R.string.title_dialog_taxi_arrived),
                            resources.getString(R.string.message_get_into_taxi))
                }
            }

            4 -> {
                val startTripEvent = Gson().fromJson(gcmMsg.extraInfo, NotifyStartTripEvent::class.java)

                CommonActions.notifyStartTrip(startTripEvent)
            }

            5 -> {
                var event = Gson().fromJson(gcmMsg.extraInfo, NotifyEndTripEvent::class.java)

                AppContextUtils.playNotificationSound()

                val app = application as VnsApplication
                stopSelf()
                // Unlike types 2 and 3, this path does not create the end-trip queue, so it must
                // already exist on the application.
                if (app.isTripActivityForeground) {
                    BusProvider.getInstance().post(event)
                } else {
                    app.notifyEndTripQueue!!.add(event)
                    AppContextUtils.postResumeAppNotification(
                            81357,
                            resources.getString(R.string.title_trip_ended),
                            resources.getString(R.string.message_trip_ended_notification))
                }
            }

            6 -> {
                var event = Gson().fromJson(gcmMsg.extraInfo, NotifyDriverCancelRequestEvent::class.java)

                AppContextUtils.playNotificationSound()

                val app = application as VnsApplication
                if (app.isTripActivityForeground) {
                    BusProvider.getInstance().post(event)
                } else {
                    // Driver cancellations go into the application's notifyDriverCancelRequest
                    // collection directly, with no lazy creation.
                    app.notifyDriverCancelRequest.add(event)
                    AppContextUtils.postResumeAppNotification(
                            81357,
                            resources.getString(R.string.title_driver_cancel_request),
                            resources.getString(R.string.message_driver_cancel_request))
                }
            }

            109 -> {
                var event = Gson().fromJson(gcmMsg.extraInfo, NotifyRestoreRequestEvent::class.java)
                // Restore events are posted whether or not any screen is in the foreground.
                BusProvider.getInstance().post(event)
            }

            31 -> {
                // Save request id
                val requestId = data["RequestId"]!!.toLong()
                PersistentDataUtils.putLong(R.string.saved_shared_request_id, requestId)
                PersistentDataUtils.putLong(R.string.saved_shared_request_time, gcmMsg.time)
                val intent = Intent(this, DefaultPushHandlerActivity::class.java)
                intent.putExtra("EXTRA_PUSH_TYPE", 31)
                intent.putExtra("EXTRA_REQUEST_ID", requestId)
                AppContextUtils.postNotificationWithItent(
                        31,
                        getString(R.string.title_shared_trip),
                        getString(R.string.click_here_to_track),
                        intent)
            }

            1004 -> {
                // Payment requests open the payment screen. Their body comes from MessageContent
                // rather than Content.
                val intent = Intent(this, PaymentRequestActivity::class.java)
                AppContextUtils.postNotificationWithItent(
                        1004,
                        getString(R.string.title_payment_request),
                        data["MessageContent"],
                        intent)
            }

            1002 -> {
                AppContextUtils.postResumeAppNotification(
                        1004,
                        getString(R.string.payment_succeeded),
                        data["MessageContent"])
            }

            3001 -> {
                AppContextUtils.postResumeAppNotification(
                        3001,
                        getString(R.string.vpoint_add_point_success),
                        data["MessageContent"])
            }

            // Cancel-deal payloads go straight to the bus as a proxy object, with no sound or
            // notification.
            8 -> {
                val proxy = Gson().fromJson(gcmMsg.extraInfo, CancelDealTripProxy::class.java)
                BusProvider.getInstance().post(proxy)
            }

            else -> return
        }
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "FCM token refreshed")

        // The token is saved first, so it is kept even when no user is signed in. It is uploaded
        // only when a current user exists, using that user's id converted to an Int.
        PersistentDataUtils.putString(R.string.saved_gcm_token, token)

        val application = application as VnsApplication
        if (application.currentUser != null) {
            val currentUser = application.currentUser!!
            val userId = currentUser.id
            ActionUtils.sendFcmTokenToServer(token, userId.toInt())
        }
    }

    companion object {

        private const val TAG = "VnsFcmListenerService"
    }
}
