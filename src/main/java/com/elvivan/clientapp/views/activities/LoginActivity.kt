/*
 * Signs the rider in with a phone number and password and, after sign-in, routes either back to
 * the caller or to the main screen. The login button checks the two fields and hands them to
 * CommonActions.autoLogin together with REQUEST_SPLASH and the progress dialog. The outcome comes
 * back through onActivityResult under that request code. The EXTRA_FOR_RESULT flag set in
 * getStartIntent decides where the rider goes next.
 */
package com.elvivan.clientapp.views.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import com.elvivan.clientapp.R
import com.elvivan.clientapp.actions.CommonActions
import com.elvivan.clientapp.managers.VnsApplication
import com.elvivan.clientapp.views.customs.VnsActionBarActivity

/**
 * Sign-in with phone and password. Opened for a result (from a booking), it returns to its caller
 * once signed in; otherwise it opens the main screen.
 */
class LoginActivity : VnsActionBarActivity() {

    companion object {
        private const val EXTRA_FOR_RESULT = "extra_for_result"
        /**
         * Request code handed to autoLogin; onActivityResult ignores every result that carries
         * another code.
         */
        private const val REQUEST_SPLASH = 1

        /**
         * Pass forResult = true when starting this screen for a result, so that a successful
         * sign-in ends with RESULT_OK instead of opening MainActivity.
         */
        @JvmStatic
        fun getStartIntent(context: Context, forResult: Boolean): Intent =
            Intent(context, LoginActivity::class.java).putExtra(EXTRA_FOR_RESULT, forResult)
    }

    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Created once here and passed to autoLogin, which shows it while the sign-in runs.
        progressDialog = ProgressDialog(this).apply { setMessage(getString(R.string.message_signing_in)) }
        val mobile = findViewById<EditText>(R.id.mobile)
        val password = findViewById<EditText>(R.id.password)
        // Pre-fills the phone field with the username the application kept, so a returning rider
        // only types the password.
        mobile.setText((application as VnsApplication).getUsername())
        findViewById<Button>(R.id.login).setOnClickListener {
            // The phone must hold a non-space character, while any non-empty password passes,
            // spaces included; only the phone is trimmed before sending.
            if (mobile.text.isBlank() || password.text.isEmpty()) {
                Toast.makeText(this, R.string.message_enter_phone_and_password, Toast.LENGTH_SHORT).show()
            } else {
                CommonActions.autoLogin(mobile.text.toString().trim(), password.text.toString(), 0, this,
                    REQUEST_SPLASH, progressDialog)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed sign-ins leave the rider on this screen to try again.
        if (requestCode != REQUEST_SPLASH || resultCode != RESULT_OK) return
        if (intent.getBooleanExtra(EXTRA_FOR_RESULT, false)) {
            setResult(RESULT_OK)
        } else {
            // CLEAR_TASK together with NEW_TASK empties the back stack, so pressing back on the
            // main screen leaves the app instead of returning here.
            startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        finish()
    }

    override fun onDestroy() {
        // Dismissed before the window goes away, so a dialog still showing at destruction does not
        // outlive its activity.
        progressDialog.dismiss()
        super.onDestroy()
    }
}
