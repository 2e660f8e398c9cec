/*
 * Retrofit callback that saves in persistent storage whether sending the push token to the server
 * worked: false on any failure, true on any success.
 */
package com.elvivan.clientapp.services

import com.elvivan.clientapp.R
import com.elvivan.clientapp.utils.PersistentDataUtils

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class SendRegistrationToServerCallback : Callback<Response> {
    override fun failure(error: RetrofitError) {
        PersistentDataUtils.putBoolean(R.string.saved_sent_gcm_token_to_server, false)
    }

    override fun success(t: Response?, response: Response) {
        PersistentDataUtils.putBoolean(R.string.saved_sent_gcm_token_to_server, true)
    }

}
