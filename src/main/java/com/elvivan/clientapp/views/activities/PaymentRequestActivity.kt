/*
 * Shows the amount a driver has requested for payment. It reuses the message detail layout with a
 * fixed title, then fetches the request from the backend and fills the content with the amount and
 * trip id. Failures are left to LoggedInCallback, so the content stays empty when the request
 * fails.
 */
package com.elvivan.clientapp.views.activities

import android.os.Bundle
import android.widget.TextView
import com.elvivan.clientapp.R
import com.elvivan.clientapp.models.PaymentRequest
import com.elvivan.clientapp.network.LoggedInCallback
import com.elvivan.clientapp.network.VCardService
import com.elvivan.clientapp.network.VnsApiClient
import com.elvivan.clientapp.views.customs.VnsActionBarActivity
import retrofit.client.Response

/**
 * Opened from the driver's payment-request push: shows the amount the driver asks for.
 */
class PaymentRequestActivity : VnsActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The notification detail layout already provides the title and content views this screen
        // needs.
        setContentView(R.layout.activity_notification_detail)
        findViewById<TextView>(R.id.title).setText(R.string.title_payment_request)
        VnsApiClient.createService(VCardService::class.java).getPaymentRequestInfoFromDriver(
            object : LoggedInCallback<PaymentRequest>(this@PaymentRequestActivity) {
                override fun success(request: PaymentRequest, response: Response?) {
                    // A missing amount is shown as 0.0; the trip id is passed through as received.
                    findViewById<TextView>(R.id.content).text = getString(R.string.message_payment_request,
                        request.paymentrequestamount ?: 0.0, request.tripid)
                }
            })
    }
}
