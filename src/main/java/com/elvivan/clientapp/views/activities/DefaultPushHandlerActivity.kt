/*
 * Shows a shared trip's details, fetched by request id from the backend, in the notification
 * detail layout.
 */
package com.elvivan.clientapp.views.activities

import android.os.Bundle
import android.widget.TextView
import com.elvivan.clientapp.R
import com.elvivan.clientapp.models.RequestInfo
import com.elvivan.clientapp.network.LoggedInCallback
import com.elvivan.clientapp.network.RequestService
import com.elvivan.clientapp.network.VnsApiClient
import com.elvivan.clientapp.views.customs.VnsActionBarActivity
import retrofit.client.Response

/**
 * Opens a push that needs the backend: EXTRA_PUSH_TYPE 31 is a trip another rider shares
 * (EXTRA_REQUEST_ID), shown with its pickup, taxi and driver.
 */
class DefaultPushHandlerActivity : VnsActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_detail)
        // Any other push type, or a missing one read as 0, closes the screen before anything is
        // loaded.
        if (intent.getIntExtra("EXTRA_PUSH_TYPE", 0) != 31) return finish()
        findViewById<TextView>(R.id.title).setText(R.string.title_shared_trip)
        // A missing request id is sent as 0.
        VnsApiClient.createService(RequestService::class.java).getRequestInfoOfSharedTrip(
            intent.getLongExtra("EXTRA_REQUEST_ID", 0), object : LoggedInCallback<RequestInfo>(this@DefaultPushHandlerActivity) {
                override fun success(info: RequestInfo, response: Response?) {
                    // A missing cab number or driver name shows as empty text. Failure is not
                    // overridden here, so errors get only LoggedInCallback's own handling.
                    findViewById<TextView>(R.id.content).text = getString(R.string.message_shared_trip,
                        info.pickingaddress, info.cabno ?: "", info.drivername ?: "")
                }
            })
    }
}
