/*
 * Binds the activity to a browser's Custom Tabs service as soon as it is constructed, and tears
 * that binding down when a lifecycle-aware activity is destroyed. When the service connects, the
 * callback stores the client. It then runs any warmup or mayLaunchUrl prefetch of uri that was
 * flagged through pendingWarmup or pendingLaunch before the connection arrived. The connection
 * callback, the destroy observer and obtainSession all read and reset the shared client and
 * session fields.
 */
package app.payment.checkout

import android.app.Activity
import android.content.ComponentName
import android.net.Uri
import android.os.Bundle

import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class CustomTabsConnector(
    val activity: Activity,
    val uri: Uri
) {

    /**
     * The package whose Custom Tabs service bindService asks for; bindCustomTabsService returns
     * false if that package cannot provide the service.
     */
    val packageName = "com.android.chrome"
    var connection: CustomTabsServiceConnection? = null
    var client: CustomTabsClient? = null
    var session: CustomTabsSession? = null
    /**
     * These flags mark a request made before a client existed; the connection callback clears each
     * flag once it acts on it.
     */
    var pendingLaunch = false
    var pendingWarmup = false

    /** Unbinds the service when the activity is destroyed. */
    private val unbindOnDestroy = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // Unbinds only when a connection was recorded, and the nulled fields let a later
            // bindService call start over.
            connection?.let { activity.unbindService(it) }
            connection = null
            client = null
            session = null
        }
    }

    init {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(unbindOnDestroy)
        bindService()
    }

    fun bindService() {
        // Skips rebinding while a client is held; after a disconnect or destroy, client is null
        // and a fresh connection is made.
        if (client != null) return

        connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                this@CustomTabsConnector.client = client
                if (pendingWarmup) {
                    if (client != null) {
                        pendingWarmup = false
                        client.warmup(0L)
                    } else {
                        pendingWarmup = true
                    }
                }
                if (pendingLaunch) {
                    val session = obtainSession()
                    if (this@CustomTabsConnector.client != null) {
                        pendingLaunch = false
                        session!!.mayLaunchUrl(uri, null, null)
                    } else {
                        pendingLaunch = true
                    }
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {
                // Drops only the client; the old session stays until obtainSession runs without a
                // client and clears it.
                client = null
            }
        }

        val bind = CustomTabsClient.bindCustomTabsService(activity, packageName, connection!!)
        // Clearing connection on failure keeps the destroy observer from unbinding a service that
        // was never bound.
        if (!bind) {
            connection = null
        }
    }

    /**
     * Returns null and forgets the session when there is no client; otherwise the first call
     * creates a session and later calls return that same one.
     */
    fun obtainSession(): CustomTabsSession? {
        if (client == null) {
            session = null
        } else if (session == null) {
            session = client!!.newSession(NavigationCallback())
        }
        return session
    }

    class NavigationCallback : CustomTabsCallback() {
        override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {}
    }
}
