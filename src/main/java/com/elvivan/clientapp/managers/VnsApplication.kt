/*
 * Holds process-wide client state and starts the app's services when the process begins: it
 * creates notification channels, registers storage, network and context helpers, and initializes
 * Places, the payment SDK and several managers. Session values such as the user, language,
 * username, access token, app configs and top-up agent list stay in memory and are filled lazily
 * from PersistentDataUtils on first read, with Gson turning stored JSON back into objects. Trip
 * and booking events wait in lazily created LinkedBlockingDeque queues until a screen takes them.
 * A wrapping default uncaught-exception handler is installed last in onCreate.
 */
package com.elvivan.clientapp.managers

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.multidex.MultiDex

import com.google.android.libraries.places.api.Places
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elvivan.clientapp.R
import com.elvivan.clientapp.events.NotifyCabArrivedEvent
import com.elvivan.clientapp.events.NotifyDriverCancelRequestEvent
import com.elvivan.clientapp.events.NotifyEndTripEvent
import com.elvivan.clientapp.events.NotifyNoCabFoundEvent
import com.elvivan.clientapp.events.NotifyStartTripEvent
import com.elvivan.clientapp.managers.wellaren.WellarenConverter
import com.elvivan.clientapp.models.AppDatabase
import com.elvivan.clientapp.models.BookingRequest
import com.elvivan.clientapp.models.MobileAppConfigs
import com.elvivan.clientapp.models.Passenger
import com.elvivan.clientapp.models.PlaceRepository
import com.elvivan.clientapp.models.TopupAgentsInfo
import com.elvivan.clientapp.network.VnsApiClient
import com.elvivan.clientapp.utils.AppContextUtils
import com.elvivan.clientapp.utils.PersistentDataUtils

import java.io.File
import java.util.ArrayList
import java.util.Queue
import java.util.concurrent.LinkedBlockingDeque

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import vn.wellaren.WellarenSdk
import vn.wellaren.model.WellarenEnvironment
import vn.wellaren.model.WellarenMerchant
import vn.wellaren.paymentsdk.WellarenPaymentSDK

class VnsApplication : Application() {

    private var notifyDriverCancelRequestQueue: Queue<NotifyDriverCancelRequestEvent>? = null

    /**
     * Creates the backing deque on first read so callers never get null; LinkedBlockingDeque is
     * thread-safe, so events can be offered and polled from different threads.
     */
    val notifyDriverCancelRequest: Queue<NotifyDriverCancelRequestEvent>
        get() {
            if (notifyDriverCancelRequestQueue == null) {
                notifyDriverCancelRequestQueue = LinkedBlockingDeque()
            }
            return notifyDriverCancelRequestQueue!!
        }

    private var currentLanguage: String? = null

    private var username: String? = null

    private var accessToken: String? = null

    /**
     * The first read decodes the user from JSON saved under saved_user; with nothing stored it
     * stays null and storage is checked again on the next read. The setter saves every assignment,
     * so assigning null stores Gson's JSON for null rather than removing the key.
     */
    var currentUser: Passenger? = null
        get() {
            if (field == null) {
                val json = PersistentDataUtils.getString(R.string.saved_user)
                if (!TextUtils.isEmpty(json)) {
                    field = Gson().fromJson(json, Passenger::class.java)
                }
            }
            return field
        }
        set(value) {
            field = value
            PersistentDataUtils.putString(R.string.saved_user, Gson().toJson(field))
        }

    var isIsGpsDialogShown = false

    var canceledTaxi: Int? = null

    /**
     * Whenever the field reads null it is replaced by a new empty deque, so assigning null through
     * the default setter just resets the queue on the next read.
     */
    var notifyNoCabFoundQueue: Queue<NotifyNoCabFoundEvent>? = null
        get() {
            if (field == null) {
                field = LinkedBlockingDeque()
            }
            return field
        }

    var notifyStartTripQueue: Queue<NotifyStartTripEvent>? = null
        get() {
            if (field == null) {
                field = LinkedBlockingDeque()
            }
            return field
        }

    var notifyPickingCabQueue: Queue<BookingRequest>? = null
        get() {
            if (field == null) {
                field = LinkedBlockingDeque()
            }
            return field
        }

    var notifyCabArrivedQueue: Queue<NotifyCabArrivedEvent>? = null
        get() {
            if (field == null) {
                field = LinkedBlockingDeque()
            }
            return field
        }

    /**
     * The custom setter turns a null assignment into a fresh empty deque, so clearing this queue
     * empties it instead of leaving it null.
     */
    var notifyEndTripQueue: Queue<NotifyEndTripEvent>? = null
        get() {
            if (field == null) {
                field = LinkedBlockingDeque()
            }
            return field
        }
        set(value) {
            if (value == null) {
                field = LinkedBlockingDeque()
            }
            else {
                field = value
            }
        }

    var lastBookingTimeMs: Long = 0

    /**
     * Unlike currentUser, this falls back to a default MobileAppConfigs when nothing is saved, so
     * it is non-null after the first read; assigning a value here does not persist it.
     */
    var appConfigs: MobileAppConfigs? = null
        get() {
            if (field == null) {
                val json = PersistentDataUtils.getString(R.string.saved_app_configs)
                field = if (TextUtils.isEmpty(json)) {
                    MobileAppConfigs()
                } else {
                    Gson().fromJson(json, MobileAppConfigs::class.java)
                }
            }
            return field
        }

    private var topupAgentInfos: ArrayList<TopupAgentsInfo>? = null

    /**
     * Loads the saved list once, using a TypeToken so Gson keeps the element type of the generic
     * list; a missing or empty entry gives an empty list. The cached list itself is returned, so
     * callers' changes are seen by later readers but never written back.
     */
    val listTopupAgentInfo: ArrayList<TopupAgentsInfo>?
        get() {
            if (topupAgentInfos == null) {
                val json = PersistentDataUtils.getString(R.string.saved_topup_agents_info)
                topupAgentInfos = if (TextUtils.isEmpty(json)) {
                    ArrayList()
                } else {
                    val listType = object : TypeToken<List<TopupAgentsInfo>>() {}.type
                    val list: ArrayList<TopupAgentsInfo> = Gson().fromJson(json, listType)
                    list
                }
            }
            return topupAgentInfos
        }
    var isBookingActivityForeground = false
    var isTripActivityForeground = false


    /**
     * Resolution order is the in-memory value, then saved_language, then the device locale if it
     * is vi or en, otherwise en. For example, a French device with nothing saved gets en, and a
     * device set to vi gets vi; any exception also gives en. The derived value is cached but not
     * persisted, so isCurrentLanguageSaved stays false until persistCurrentLanguage runs.
     */
    fun getCurrentLanguage(): String? {
        if (TextUtils.isEmpty(currentLanguage)) {
            try {
                currentLanguage = PersistentDataUtils.getString(R.string.saved_language)
                if (TextUtils.isEmpty(currentLanguage)) {
                    val language: String = resources.configuration.locale.language
                    currentLanguage = "en"
                    if ("vi" == language || "en" == language) {
                        currentLanguage = language
                    }
                }
            } catch (ex: Exception) {
                currentLanguage = "en"
            }
        }
        return currentLanguage
    }

    fun persistCurrentLanguage(mCurrentLanguage: String?) {
        currentLanguage = mCurrentLanguage
        PersistentDataUtils.putString(R.string.saved_language, mCurrentLanguage)
    }

    /**
     * An empty in-memory value counts as unset, so an empty username causes a storage read on
     * every call.
     */
    fun getUsername(): String? {
        if (TextUtils.isEmpty(username)) {
            username = PersistentDataUtils.getString(R.string.saved_username)
        }
        return username
    }

    fun persistUsername(mUsername: String?) {
        username = mUsername
        PersistentDataUtils.putString(R.string.saved_username, username)
    }

    fun getAccessToken(): String? {
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = PersistentDataUtils.getString(R.string.saved_access_token)
        }
        return accessToken
    }

    /**
     * Changes only the in-memory token; after a process restart getAccessToken returns the last
     * persisted value instead.
     */
    fun setAccessToken(mAccessToken: String?) {
        accessToken = mAccessToken
    }

    fun persistAccessToken(mAccessToken: String?) {
        accessToken = mAccessToken
        PersistentDataUtils.putString(R.string.saved_access_token, accessToken)
    }

    /**
     * Both copies are cleared; clearing only the field would let getAccessToken reload the stored
     * token on its next call.
     */
    fun removeAccessToken() {
        accessToken = null
        PersistentDataUtils.remove(R.string.saved_access_token)
    }

    fun isCurrentLanguageSaved(): Boolean {
        return !TextUtils.isEmpty(PersistentDataUtils.getString(R.string.saved_language))
    }

    /**
     * Runs on the IO dispatcher in a scope tied to no lifecycle, so onCreate returns without
     * waiting; a failure is logged and not rethrown.
     */
    private fun initializePlaceData() {
        // Initialize place data in background if needed
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val database = AppDatabase.getDatabase(applicationContext)
                val placeRepository = PlaceRepository(database, applicationContext)
                placeRepository.initializePlaceDataIfNeeded()
            } catch (e: Exception) {
                Log.e("VnsApplication", "Failed to initialize place data", e)
            }
        }
    }

    /**
     * Installing MultiDex here, before onCreate, lets classes from secondary dex files load on
     * platforms without native multidex support.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        MultiDex.install(baseContext)

        PersistentDataUtils.register(applicationContext)
        VnsApiClient.register(this)
        VnsApiClient.resetConnections()
        AppContextUtils.register(this)
        initChannel()
        Places.initialize(applicationContext, AppContextUtils.getGoogleApiKey())
        // Builds the merchant for the production environment with WellarenConverter, then
        // initializes the payment SDK with it.
        val wellarenSdk = WellarenSdk()
        val sdkBuilder = wellarenSdk.loadMerchantFromMetaData(applicationContext)
            .converter(WellarenConverter.create())
            .environment(WellarenEnvironment.PRODUCTION)
        val merchant: WellarenMerchant = sdkBuilder.build()
        WellarenPaymentSDK.initialize(this, merchant)

        // Initialize place data in background
        initializePlaceData()

        // Initialize theme manager
        ThemeManager.initialize(this)
        
        // Initialize pickup region manager
        PickupRegionManager.initialize(this)
        
        // Initialize pickup guide manager
        PickupGuideManager.initialize(this)

        // Installed last, so the new handler wraps whichever default handler exists at this point.
        catchGoogleMapsException(this)
    }

    /**
     * Channels exist only from API 26 (O); on older versions this does nothing. Re-creating a
     * channel with an existing id keeps the importance a user has chosen, so calling this on every
     * start does not reset it.
     */
    fun initChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationChannel = NotificationChannel(
                "com.com.elvivan.clientapp.booking",
                "Booking",
                NotificationManager.IMPORTANCE_HIGH
            )
            val mNotificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.createNotificationChannel(mNotificationChannel)
            val messageNotificationChannel = NotificationChannel(
                "com.com.elvivan.clientapp.message",
                "Messaging",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            mNotificationManager.createNotificationChannel(messageNotificationChannel)
        }
    }

    companion object {
        /**
         * Only exceptions on a thread whose name contains ZoomTableManager are swallowed:
         * ZoomTables.data in the app's files directory is deleted and the previous handler never
         * runs. Every other exception goes to that handler, or is wrapped and rethrown when there
         * was none.
         */
        private fun handleUncaughtException(
            context: Context,
            def: Thread.UncaughtExceptionHandler?,
            t: Thread,
            e: Throwable
        ) {
            val threadName = t.name
            if (threadName.contains("ZoomTableManager")) {
                val zoomTables = File(context.filesDir, "ZoomTables.data")
                zoomTables.delete()
                Log.w("Maps Bug 154855417", "Caught exception and deleted ZoomTables.data")
            } else if (def != null) {
                def.uncaughtException(t, e)
            } else {
                throw RuntimeException("No default uncaught exception handler.", e)
            }
        }

        fun catchGoogleMapsException(context: Context) {
            // The current default handler is captured before it is replaced so the lambda can
            // delegate to it; each further call adds another wrapper around the previous one.
            val def: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { t, e ->
                this@Companion.handleUncaughtException(context, def, t, e)
            }
        }
    }
}
