/*
 * Builds the launch intent in one of two ways, for a finished trip or for a scanned QR payment,
 * and onCreate unpacks the same keys, falling back to 0, an empty string, 0f or false for any
 * absent extra. On first creation that data goes to PaymentFragment.newInstance and the fragment
 * is placed in the container. On recreation, the fragment the manager restores is left alone.
 * Later, the SDK completion callback turns the group type into a fragment result for the fragment,
 * and onDestroy clears the SDK's completion listener.
 */
package com.elvivan.clientapp.components.payment.views.PaymentActivity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.elvivan.clientapp.R
import com.elvivan.clientapp.components.payment.views.PaymentFragment.PaymentFragment
import com.elvivan.clientapp.models.QrPayment
import vn.wellaren.paymentsdk.OnWellarenPaymentCompleteListener
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.ResponseObject

/**
 * Hosts PaymentFragment and relays Wellaren SDK completion to it as a fragment result, since the SDK
 * reports to this listener rather than to the fragment.
 */
class PaymentActivity : AppCompatActivity(), OnWellarenPaymentCompleteListener {
    /**
     * Keys shared by the intent builders and onCreate; each key must be read with the getter type
     * it was written with, or the reader gets its default.
     */
    companion object {
        const val EXTRA_PASSENGER_ID = "passengerId"
        const val EXTRA_TAXI_ID = "taxiId"
        const val EXTRA_TAXI_PLATE = "taxiPlate"
        const val EXTRA_TAXI_NO = "taxiNo"
        const val EXTRA_TAXI_TYPE = "taxiType"
        const val EXTRA_DRIVER_AVATAR_URL = "driverAvatarUrl"
        const val EXTRA_DRIVER_NAME = "driverName"
        const val EXTRA_REQUEST_ID = "requestId"
        const val EXTRA_REQUEST_START_TIME = "extra_request_start_time"
        const val EXTRA_TRIP_ID = "tripId"
        const val EXTRA_CUSTOMER_PHONE = "customerPhone"
        const val EXTRA_PAYMENT_REQUEST_ID = "paymentRequestId"
        const val EXTRA_COUPON_TYPE = "couponType"
        const val EXTRA_COUPON_AMOUNT = "couponAmount"
        const val EXTRA_COUPON_DISCOUNT = "couponDiscount"
        /**
         * Only the QR builder sets this; the trip builder leaves it absent, so onCreate reads
         * false.
         */
        const val EXTRA_IS_FROM_QR = "extra_is_from_qr"
        /**
         * Bundle key and request key for the fragment result posted in onPaymentComplete; a
         * listener must register under REQUEST_WELLAREN_RESULT to receive it.
         */
        const val EXTRA_WELLAREN_GROUP_TYPE = "extra_wellaren_group_type"
        const val REQUEST_WELLAREN_RESULT = "request_wellaren_result"

        /**
         * Trip path: writes every key except EXTRA_IS_FROM_QR. The coupon defaults of 0 and 0f
         * equal the values onCreate uses when those keys are missing, so omitting them and passing
         * zeros reach the fragment the same way.
         */
        fun createStartIntent(
            context: Context,
            passengerId: Int,
            taxiId: Int,
            taxiPlate: String,
            taxiNo: String,
            taxiType: Int,
            driverAvatarUrl: String,
            driverName: String,
            requestId: Int,
            requestStartTime: Int,
            tripId: Int,
            customerPhone: String,
            paymentRequestId: Int,
            couponType: Int = 0,
            couponAmount: Float = 0f,
            couponDiscount: Float = 0f
        ): Intent {
            val intent = Intent(context, PaymentActivity::class.java)
            intent.putExtra(EXTRA_PASSENGER_ID, passengerId)
            intent.putExtra(EXTRA_TAXI_ID, taxiId)
            intent.putExtra(EXTRA_TAXI_PLATE, taxiPlate)
            intent.putExtra(EXTRA_TAXI_NO, taxiNo)
            intent.putExtra(EXTRA_TAXI_TYPE, taxiType)
            intent.putExtra(EXTRA_DRIVER_AVATAR_URL, driverAvatarUrl)
            intent.putExtra(EXTRA_DRIVER_NAME, driverName)
            intent.putExtra(EXTRA_REQUEST_ID, requestId)
            // Stored as a long because onCreate reads it with getLongExtra
            intent.putExtra(EXTRA_REQUEST_START_TIME, requestStartTime.toLong())
            intent.putExtra(EXTRA_TRIP_ID, tripId)
            intent.putExtra(EXTRA_CUSTOMER_PHONE, customerPhone)
            intent.putExtra(EXTRA_PAYMENT_REQUEST_ID, paymentRequestId)
            intent.putExtra(EXTRA_COUPON_TYPE, couponType)
            intent.putExtra(EXTRA_COUPON_AMOUNT, couponAmount)
            intent.putExtra(EXTRA_COUPON_DISCOUNT, couponDiscount)
            return intent
        }

        /**
         * QR path: writes only the passenger, phone, cab number, request, start time and trip keys
         * plus the QR flag. Taxi id, plate, type, driver fields, payment request id and coupon
         * values are left out and reach the fragment as 0, empty strings or 0f.
         */
        fun createStartIntent(
            context: Context,
            passengerId: Int,
            customerPhone: String,
            qrPayment: QrPayment
        ): Intent {
            val intent = Intent(context, PaymentActivity::class.java)
            intent.putExtra(EXTRA_PASSENGER_ID, passengerId)
            intent.putExtra(EXTRA_CUSTOMER_PHONE, customerPhone)
            intent.putExtra(EXTRA_TAXI_NO, qrPayment.cabNo)
            intent.putExtra(EXTRA_REQUEST_ID, qrPayment.requestId)
            // onCreate reads this key with getLongExtra, so the value reaches the fragment only if
            // it was stored as a long; otherwise it arrives as 0.
            intent.putExtra(EXTRA_REQUEST_START_TIME, qrPayment.startTripTime)
            intent.putExtra(EXTRA_TRIP_ID, qrPayment.tripId)
            intent.putExtra(EXTRA_IS_FROM_QR, true)
            return intent
        }
    }

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        val intent = this.intent
        // Missing extras yield defaults instead of failing; for example, an intent from the QR
        // builder gives taxiId 0 and driverName "".
        val passengerId = intent.getIntExtra(EXTRA_PASSENGER_ID, 0)
        val taxiId = intent.getIntExtra(EXTRA_TAXI_ID, 0)
        val taxiPlate = intent.getStringExtra(EXTRA_TAXI_PLATE) ?: ""
        val taxiNo = intent.getStringExtra(EXTRA_TAXI_NO) ?: ""
        val taxiType = intent.getIntExtra(EXTRA_TAXI_TYPE, 0)
        val driverAvatarUrl = intent.getStringExtra(EXTRA_DRIVER_AVATAR_URL) ?: ""
        val driverName = intent.getStringExtra(EXTRA_DRIVER_NAME) ?: ""
        val requestId = intent.getIntExtra(EXTRA_REQUEST_ID, 0)
        val requestStartTime = intent.getLongExtra(EXTRA_REQUEST_START_TIME, 0)
        val tripId = intent.getIntExtra(EXTRA_TRIP_ID, 0)
        val customerPhone = intent.getStringExtra(EXTRA_CUSTOMER_PHONE) ?: ""
        val paymentRequestId = intent.getIntExtra(EXTRA_PAYMENT_REQUEST_ID, 0)
        val couponType = intent.getIntExtra(EXTRA_COUPON_TYPE, 0)
        val couponAmount = intent.getFloatExtra(EXTRA_COUPON_AMOUNT, 0f)
        val couponDiscount = intent.getFloatExtra(EXTRA_COUPON_DISCOUNT, 0f)
        val isFromQr = intent.getBooleanExtra(EXTRA_IS_FROM_QR, false)
        // Only on first creation: after recreation the fragment manager restores the fragment
        // already in the container with its own arguments and state, and replacing it here would
        // discard that instance.
        if (savedInstanceState == null) {
            // commitNow applies the replace synchronously, so the fragment is attached before
            // onCreate returns.
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.container,
                    PaymentFragment.newInstance(
                        passengerId,
                        taxiId,
                        taxiPlate,
                        taxiNo,
                        taxiType,
                        driverAvatarUrl,
                        driverName,
                        requestId,
                        requestStartTime,
                        tripId,
                        customerPhone,
                        paymentRequestId,
                        couponType,
                        couponAmount,
                        couponDiscount,
                        isFromQr
                    )
                )
                .commitNow()
        }
    }

    override fun onDestroy() {
        // The call takes no listener argument, so it clears whichever completion listener the SDK
        // holds; it runs before super.onDestroy so the callback is detached before teardown.
        WellarenPaymentSDK.unregisterOnPaymentCompleteListener()
        super.onDestroy()
    }

    /**
     * The response object is dropped; listeners under REQUEST_WELLAREN_RESULT receive only the group
     * type, stored under EXTRA_WELLAREN_GROUP_TYPE.
     */
    override fun onPaymentComplete(groupType: Int, responseObject: ResponseObject?) {
        // A fresh bundle is built on each call; for example, groupType 2 becomes
        // {extra_wellaren_group_type: 2}.
        val result = Bundle()
        result.putInt(EXTRA_WELLAREN_GROUP_TYPE, groupType)
        // FragmentManager keeps only the latest result per key and delivers it once a started
        // listener for that key exists, so a result posted while the fragment is stopped waits but
        // can be replaced by a later one.
        supportFragmentManager.setFragmentResult(REQUEST_WELLAREN_RESULT, result)
    }
}
