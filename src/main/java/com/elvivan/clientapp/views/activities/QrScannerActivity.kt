/*
 * Scans one QR code with the camera and returns its text to the caller under EXTRA_QR_CODE. The
 * scanner view is told to decode a single result, which sets RESULT_OK and closes the screen. The
 * camera runs only between onResume and onPause.
 */
package com.elvivan.clientapp.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elvivan.clientapp.R
import com.elvivan.clientapp.views.customs.VnsActionBarActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * Reads one QR code with the camera and returns its text as EXTRA_QR_CODE.
 */
class QrScannerActivity : VnsActionBarActivity() {

    companion object {
        @JvmStatic
        fun createStartIntent(context: Context) = Intent(context, QrScannerActivity::class.java)
    }

    private lateinit var scanner: DecoratedBarcodeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_scanner)
        scanner = findViewById(R.id.barcode_scanner)
        // decodeSingle delivers only the first code read, so the result is set and the screen
        // closed once.
        scanner.decodeSingle { result ->
            setResult(RESULT_OK, Intent().putExtra("EXTRA_QR_CODE", result.text))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The camera starts with each resume and is released on pause, so it is not held while
        // another screen is in front.
        scanner.resume()
    }

    override fun onPause() {
        scanner.pause()
        super.onPause()
    }
}
