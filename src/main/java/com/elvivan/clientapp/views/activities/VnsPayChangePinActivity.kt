/*
 * Lets the rider choose a new six-digit PIN for a prepaid card before paying. The start intent
 * carries the card and the payment request, and optionally the current PIN, in which case the
 * old-PIN field is hidden. The button validates the new PIN, sends the old and new PIN to the
 * backend, and on success returns the start intent's extras with the new PIN added. Failures not
 * already handled by LoggedInCallback show an incorrect-PIN toast.
 */
package com.elvivan.clientapp.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.elvivan.clientapp.R
import com.elvivan.clientapp.components.payment.views.PaymentFragment.dto.PaymentRequest
import com.elvivan.clientapp.databinding.ActivityVnsPayChangePinBinding
import com.elvivan.clientapp.models.ChangeVCardPINProxy
import com.elvivan.clientapp.models.VCard
import com.elvivan.clientapp.network.LoggedInCallback
import com.elvivan.clientapp.network.VCardService
import com.elvivan.clientapp.network.VnsApiClient
import com.elvivan.clientapp.views.customs.VnsActionBarActivity
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * Sets a new six-digit PIN for the prepaid card before a payment. Given the current PIN (a first
 * setup), it is not asked. The card, the payment and the new PIN go back to the payment screen.
 */
class VnsPayChangePinActivity : VnsActionBarActivity() {

    companion object {
        private const val EXTRA_PAYMENT_METHOD = "extra_payment_method"
        private const val EXTRA_PAYMENT_REQUEST = "extra_payment_request"
        private const val EXTRA_PIN = "extra_pin"

        /**
         * Use this overload when the current PIN is already known, so the rider is not asked for
         * it.
         */
        fun createStartIntent(context: Context, card: VCard, paymentRequest: PaymentRequest, pin: String): Intent =
            createStartIntent(context, card, paymentRequest).putExtra(EXTRA_PIN, pin)

        fun createStartIntent(context: Context, card: VCard, paymentRequest: PaymentRequest): Intent =
            Intent(context, VnsPayChangePinActivity::class.java)
                .putExtra(EXTRA_PAYMENT_METHOD, card)
                .putExtra(EXTRA_PAYMENT_REQUEST, paymentRequest)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityVnsPayChangePinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val currentPin = intent.getStringExtra(EXTRA_PIN)
        // With a known PIN there is nothing to type, so the old-PIN group is hidden and the given
        // PIN is sent instead.
        if (currentPin != null) binding.oldPinGroup.visibility = View.GONE
        @Suppress("DEPRECATION")
        val card = intent.getParcelableExtra<VCard>(EXTRA_PAYMENT_METHOD)!!
        binding.button2.setOnClickListener {
            val newPin = binding.newPin.text.toString()
            // The whole PIN must be exactly six digits and match the retyped one: "12345" or
            // "1234567" fail, and "123456" passes only when typed the same twice.
            if (!newPin.matches(Regex("\\d{6}")) || newPin != binding.retypePin.text.toString()) {
                Toast.makeText(this, R.string.invalid_pin_code, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The given PIN takes precedence; the typed old PIN is used only when none was passed.
            val oldPin = currentPin ?: binding.oldPin.text.toString()
            VnsApiClient.createService(VCardService::class.java).changeVCardPIN(
                ChangeVCardPINProxy(card.passengerPaymentID, oldPin, newPin),
                object : LoggedInCallback<Response>(this@VnsPayChangePinActivity) {
                    override fun success(result: Response?, response: Response?) {
                        // Copying the start intent sends the card and the payment request back
                        // with the new PIN, which replaces any PIN passed in.
                        setResult(RESULT_OK, Intent(intent).putExtra(EXTRA_PIN, newPin))
                        finish()
                    }

                    override fun failure(error: RetrofitError) {
                        super.failure(error)
                        // The base callback runs first; the toast shows only if it did not deal
                        // with the error itself.
                        if (!isErrorHandled) Toast.makeText(this@VnsPayChangePinActivity, R.string.message_incorrect_PIN, Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }
}
