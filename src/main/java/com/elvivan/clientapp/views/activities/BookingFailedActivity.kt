/*
 * Fills its summary from the same extras BookingActivity received. Both buttons act on that
 * intent: retry starts a fresh BookingActivity with a copy of it, and the call-centre button opens
 * a dialog for the pickup point.
 */
package com.elvivan.clientapp.views.activities

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import com.elvivan.clientapp.R
import com.elvivan.clientapp.databinding.ActivityBookingFailedBinding
import com.elvivan.clientapp.utils.StringResourceUtils
import com.elvivan.clientapp.views.customs.VnsActionBarActivity
import com.elvivan.clientapp.views.fragments.dialogs.CallCenterListDialogFragment
import com.google.android.gms.maps.model.LatLng

/**
 * No taxi answered the booking: shows what was booked, books the same again, or lists the call
 * centres nearest to the pickup. Started by BookingActivity with its booking extras; the result goes
 * on to the booking page.
 */
class BookingFailedActivity : VnsActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityBookingFailedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.messageFirst.setText(R.string.message_booking_failed)
        binding.textViewPickingAddress.text = intent.getStringExtra("extra_address")
        binding.textViewPickingTime.setText(R.string.text_picking_now)
        binding.textViewTaxiType.text = StringResourceUtils.getTaxiTypeString(this, intent.getIntExtra("extra_taxi_type", 0))
        val dropOff = intent.getStringExtra("EXTRA_ARRIVING_ADDRESS")
        binding.dropOffAddress.text = dropOff
        // Hidden for a null or empty drop-off, the same rule BookingActivity uses.
        binding.dropOffAddressGroup.visibility = if (dropOff.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.retryBooking.setOnClickListener {
            // The whole intent is copied, so the retry sends the same booking.
            // FLAG_ACTIVITY_FORWARD_RESULT keeps the result flowing back to the booking page, and
            // finishing leaves only the new booking screen.
            startActivity(Intent(intent).setClass(this, BookingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
            finish()
        }
        binding.callCenter.setOnClickListener {
            @Suppress("DEPRECATION")
            val pickup = intent.getParcelableExtra<LatLng>("extra_location")
            // Only latitude and longitude are set on the Location; without a pickup extra the
            // dialog gets null.
            val location = pickup?.let { Location("").apply { latitude = it.latitude; longitude = it.longitude } }
            CallCenterListDialogFragment.newInstance(location).show(supportFragmentManager, CallCenterListDialogFragment.TAG)
        }
    }
}
