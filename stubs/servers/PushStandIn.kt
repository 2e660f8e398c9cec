// Stand-in for Firebase Cloud Messaging's delivery, which can't be had here: it hands a push's data
// to the app's messaging service (the one the manifest registers for MESSAGING_EVENT) on this
// device, by its onMessageReceived, as Firebase does once a message arrives. Used as the taxi
// backend stand-in's `pushes`.
package stubs.servers

import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric

class PushStandIn(private val context: Context) : (Int, Map<String, String>) -> Unit {

    private val service: FirebaseMessagingService by lazy {
        val registered = context.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0).single()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(registered.serviceInfo.name) as Class<FirebaseMessagingService>
        Robolectric.buildService(type).create().get()
    }

    /**
     * passengerId is ignored, so every push reaches this device's service; FCM delivers only to
     * the targeted registration token.
     */
    override fun invoke(passengerId: Int, data: Map<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("standin@fcm.googleapis.com").setData(data).build())
}
