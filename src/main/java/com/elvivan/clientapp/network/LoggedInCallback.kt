/*
 * Base Retrofit callback that handles authentication failures in one place: a 401 status, or a
 * cause message containing "authentication", drops the stored access token, opens the login screen
 * and finishes the calling Activity. Network errors show a toast only when the context is a
 * resumed AppCompatActivity. Subclasses implement success and, after calling super.failure, read
 * isErrorHandled to learn whether the login redirect already took place.
 */
package com.elvivan.clientapp.network

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.elvivan.clientapp.R
import com.elvivan.clientapp.managers.VnsApplication
import com.elvivan.clientapp.utils.AppContextUtils
import com.elvivan.clientapp.views.activities.LoginActivity
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

abstract class LoggedInCallback<T>(var context: Context) : Callback<T> {

    companion object {
        const val TAG = "LoggedInCallback"
    }

    /**
     * Reset to false at the start of every failure and set true only on the authentication path,
     * so it is only meaningful when read after super.failure returns.
     */
    @JvmField
    protected var isErrorHandled = false

    override fun failure(error: RetrofitError) {
        Log.d(TAG, error.message + " " + error.url)
        isErrorHandled = false
        var isMisAuthen = false
        // A non-401 response, such as 500, falls through to the cause-message check below.
        if (error.response != null && error.response.status == 401) {
            isMisAuthen = true
        } else if (error.cause != null && !TextUtils.isEmpty(error.cause!!.message)) {
            // The match is case-sensitive, so a cause message containing "Authentication" alone
            // does not count.
            if (error.cause!!.message!!.contains("authentication")) {
                isMisAuthen = true
            }
        }
        if (isMisAuthen) {
            // The token is dropped whatever the context; repositories pass the Application.
            (context.applicationContext as VnsApplication).removeAccessToken()
            val intent = Intent(context, LoginActivity::class.java)
            // Outside an Activity the login screen needs a task of its own.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // Finishing removes the calling screen, so Back from the login screen does not return
            // to it.
            if (context is Activity) {
                (context as Activity).finish()
            }
            isErrorHandled = true
        }else{
            // Other error kinds, such as HTTP or CONVERSION, and any non-AppCompatActivity or
            // paused context, get no toast here and leave isErrorHandled false.
            if((error.kind != null)&&(error.kind == RetrofitError.Kind.NETWORK)){
                if ((context is AppCompatActivity) && ((context as AppCompatActivity).lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))) {
                    AppContextUtils.showToast(context.getString(R.string.message_network_error_check_internet_connection))
                }
            }
        }
    }
}
