/*
 * Activates a phone number with a code sent by SMS. The code either comes from the user pressing
 * the activate button or arrives as an ActivationSmsEvent, which fills the field and submits it at
 * once. Both paths go through activate, which checks the field and asks the backend to verify the
 * code. The screen closes only when the backend accepts the code; the resend button requests a new
 * code and reports the outcome in a toast. Bus events are received only while the screen is
 * started.
 */
package com.elvivan.clientapp.views.activities

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.elvivan.clientapp.R
import com.elvivan.clientapp.events.ActivationSmsEvent
import com.elvivan.clientapp.managers.BusProvider
import com.elvivan.clientapp.network.UserService
import com.elvivan.clientapp.network.VnsApiClient
import com.elvivan.clientapp.views.customs.VnsActionBarActivity
import com.squareup.otto.Subscribe
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * Activates the phone of extra_mobile with the code the backend sent by SMS. The code is typed in
 * or taken from the SMS itself (ActivationSmsEvent); once active, the rider signs in again.
 */
class PhoneActivationActivity : VnsActionBarActivity() {

    private lateinit var mobile: String
    private lateinit var code: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_activation)
        // A missing extra becomes an empty number, which is still sent to the backend for both
        // checks and resends.
        mobile = intent.getStringExtra("extra_mobile") ?: ""
        code = findViewById(R.id.code)
        findViewById<TextView>(R.id.message).text = getString(R.string.message_activation_code_sent, mobile)
        findViewById<Button>(R.id.activate).setOnClickListener { activate() }
        findViewById<Button>(R.id.resend).setOnClickListener {
            userService().resendActiveCode(mobile, toastCallback(R.string.message_activation_code_resent))
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so an SMS event posted while the screen is stopped is
        // missed and the code has to be typed.
        BusProvider.getInstance().register(this)
    }

    override fun onStop() {
        BusProvider.getInstance().unregister(this)
        super.onStop()
    }

    @Subscribe
    fun onActivationSms(event: ActivationSmsEvent) {
        // Putting the code in the field first lets activate check and send it exactly as if it had
        // been typed.
        code.setText(event.pin)
        activate()
    }

    private fun activate() {
        // A field holding only spaces counts as empty and sends nothing.
        if (code.text.isBlank()) {
            Toast.makeText(this, R.string.message_enter_activation_code, Toast.LENGTH_SHORT).show()
            return
        }
        userService().checkActiveCode(mobile, code.text.toString().trim(), object : Callback<Response> {
            override fun success(result: Response?, response: Response?) {
                Toast.makeText(this@PhoneActivationActivity, R.string.message_phone_activated, Toast.LENGTH_SHORT).show()
                // Closing returns to the screen that opened this one, where the rider signs in
                // again.
                finish()
            }

            // Any failure, a network error included, is reported as a wrong code, and the field is
            // kept for another try.
            override fun failure(error: RetrofitError?) {
                Toast.makeText(this@PhoneActivationActivity, R.string.message_wrong_activation_code, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Builds a callback that shows the given message on success; it is used by the resend button.
     */
    private fun toastCallback(message: Int) = object : Callback<Response> {
        override fun success(result: Response?, response: Response?) {
            Toast.makeText(this@PhoneActivationActivity, message, Toast.LENGTH_SHORT).show()
        }

        override fun failure(error: RetrofitError?) {
            // Every failure shows the sign-in failure message, whatever the cause.
            Toast.makeText(this@PhoneActivationActivity, R.string.message_login_falied, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Creates a new service each time it is called rather than keeping one.
     */
    private fun userService() = VnsApiClient.createService(UserService::class.java)
}
