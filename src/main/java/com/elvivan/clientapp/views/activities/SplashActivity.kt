/*
 * Starts the app by refreshing the region data and the app configs from the backend. Once the
 * configs have loaded or failed, it loads the signed-in rider's profile. It then opens the main
 * screen or the welcome screen, or returns RESULT_OK when it was opened with
 * extra_intermediate_state. The two region requests are not waited for, so their saved copies may
 * update after the screen has moved on. goOn runs at most once, because it returns early once the
 * activity is finishing.
 */
package com.elvivan.clientapp.views.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.elvivan.clientapp.R
import com.elvivan.clientapp.managers.ThemeManager
import com.elvivan.clientapp.managers.VnsApplication
import com.elvivan.clientapp.models.MobileAppConfigs
import com.elvivan.clientapp.models.Passenger
import com.elvivan.clientapp.models.RegionBoundary
import com.elvivan.clientapp.models.RegionInfo
import com.elvivan.clientapp.network.LoggedInCallback
import com.elvivan.clientapp.network.SystemService
import com.elvivan.clientapp.network.UserService
import com.elvivan.clientapp.network.VnsApiClient
import com.elvivan.clientapp.utils.PersistentDataUtils
import com.elvivan.clientapp.views.customs.VnsActionBarActivity
import com.google.gson.Gson
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * Launcher. Refreshes the regions and the app configs, then the signed-in rider's profile, and goes on
 * to the main screen (signed in) or the welcome screen. Opened with extra_intermediate_state after
 * a sign-in, it returns RESULT_OK to its caller instead.
 */
class SplashActivity : VnsActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ThemeManager.getThemedLayoutResId(this, R.layout.activity_splash, "activity_splash"))

        val systemService = VnsApiClient.createService(SystemService::class.java)
        // The three requests are sent together, not in order; if a region request fails, its
        // previously saved copy stays as it is.
        systemService.getAllRegionBoundary(object : Callback<ArrayList<RegionInfo>> {
            override fun success(regions: ArrayList<RegionInfo>, response: Response?) {
                PersistentDataUtils.putString(R.string.saved_regions_info, Gson().toJson(regions))
            }

            override fun failure(error: RetrofitError?) {}
        })
        systemService.getSummaryRegionBoundary(object : Callback<ArrayList<RegionBoundary>> {
            override fun success(boundaries: ArrayList<RegionBoundary>, response: Response?) {
                PersistentDataUtils.putString(R.string.saved_regions_boundary, Gson().toJson(boundaries))
            }

            override fun failure(error: RetrofitError?) {}
        })
        // Only this request decides when to go on, whether it succeeds or fails.
        systemService.getMobileAppConfigs(object : Callback<MobileAppConfigs> {
            override fun success(configs: MobileAppConfigs, response: Response?) {
                PersistentDataUtils.putString(R.string.saved_app_configs, Gson().toJson(configs))
                (application as VnsApplication).appConfigs = configs
                loadProfile()
            }

            // Offline the saved configs stay in use.
            override fun failure(error: RetrofitError?) = loadProfile()
        })
    }

    private fun loadProfile() {
        val application = application as VnsApplication
        // Without an access token there is no profile to load, so the rider goes to the welcome
        // screen.
        if (TextUtils.isEmpty(application.getAccessToken())) {
            goOn(false)
            return
        }
        VnsApiClient.createService(UserService::class.java).me(object : LoggedInCallback<Passenger>(this@SplashActivity) {
            override fun success(passenger: Passenger, response: Response?) {
                // Stored before going on, so MainActivity's drawer header can show the rider's
                // name.
                application.currentUser = passenger
                goOn(true)
            }

            override fun failure(error: RetrofitError) {
                super.failure(error)
                // An expired session has opened the login screen already.
                if (!isErrorHandled) goOn(application.currentUser != null)
                else finish()
            }
        })
    }

    private fun goOn(signedIn: Boolean) {
        // Skips a second exit once the activity is already finishing.
        if (isFinishing) return
        // After a sign-in the caller needs only the refreshed data, so no new screen is opened.
        if (intent.getBooleanExtra("extra_intermediate_state", false)) {
            setResult(RESULT_OK)
        } else {
            startActivity(Intent(this, if (signedIn) MainActivity::class.java else WelcomeActivity::class.java))
        }
        finish()
    }
}
