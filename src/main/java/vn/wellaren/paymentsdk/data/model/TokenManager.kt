/*
 * Keeps one auth token per merchant and user in encrypted preferences, and asks the server to
 * revoke a token when it is discarded locally. A random AES key, created on first use and saved in
 * a separate private preferences file, seeds the lazily built SecurePreferences store. Server
 * calls go through PaymentRepository, report back on the main thread, and are held by the shared
 * CompositeDisposable.
 */
package vn.wellaren.paymentsdk.data.model

import app.di.PaymentRepository
import app.payment.prefs.SecurePreferences

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.crypto.KeyGenerator

import vn.wellaren.core.ext.addTo
import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

class TokenManager(
    val context: Context,
    val merchantId: String,
    val coreInteractor: PaymentRepository,
    val disposable: CompositeDisposable
) {
    private val preferenceName = "vn.wellaren.paymentsdk_uuid"

    private val prefUUID = "wellaren-uuid"

    private val preference: SharedPreferences by lazy {
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
    }

    /**
     * Creates a 256-bit AES key, Base64-encodes it, and saves the string under prefUUID before
     * returning it.
     */
    private fun getKeyGenerator() =
        KeyGenerator.getInstance("AES").apply {
            init(256)
        }.generateKey().let {
            Base64.encodeToString(it.encoded, Base64.DEFAULT)
        }.also {
            preference
                .edit()
                .putString(prefUUID, it)
                .apply()
        }

    /**
     * Built on first access, which triggers the key lookup or generation in getRandomKey.
     */
    private val securePreferences by lazy {
        SecurePreferences(
            context,
            getRandomKey(),
            merchantId,
            false
        )
    }

    /*
    * UUID key
    * */
    private fun getRandomKey(): String = preference
        .getString(prefUUID, "")
        .let {
            it ?: ""
        }.let {
            // A missing or empty stored value both lead here, so a key is generated once and
            // reused on later calls.
            if (it.isEmpty()) getKeyGenerator() else it
        }

    fun loadToken(userId: String): String? {
        // Keys have the form merchantId_userId; for example, merchant M1 and user u9 give M1_u9.
        val token = securePreferences.getDecryptedValue("${merchantId}_${userId}")
        if (!token.isNullOrEmpty())
            return token
        else
            securePreferences.firstKey
                .also {
                    // Having no token for this user means another user's entry may remain; its key
                    // yields that user's id once the merchant prefix is stripped.
                    if (it.isNotEmpty()) {
//                        remove the last user
                        val lastAuthToken = securePreferences.getDecryptedValue(it) ?: ""
                        // Clears every entry before revoking the previous user's token on the
                        // server; the method still returns the null or empty token.
                        securePreferences.preferences.edit().clear().apply()
//                        call api to remove auth token
                        removeAuthToken(it.removePrefix("${merchantId}_"), lastAuthToken)
                    }
                }.run {
                    return token
                }
    }

    fun removeToken(userId: String, listener: TokenManagerListener) {
        // If no token is stored, the listener gets onRemoveFailed at once and no request is sent.
        securePreferences.getDecryptedValue("${merchantId}_${userId}")?.also { authToken ->
            securePreferences.preferences.edit().clear().apply()
            removeAuthToken(userId, authToken, listener)
        } ?: listener.onRemoveFailed(WellarenException(message = context.getString(R.string.text_token_local_not_exist)))
    }

    /**
     * An empty authToken stores nothing, and the call returns Unit.
     */
    fun saveToken(userId: String, authToken: String) =
        if (authToken.isNotEmpty()) {
            val key = "${merchantId}_${userId}"
            val storedKey = if (securePreferences.encryptKeys) securePreferences.encrypt(key, securePreferences.keyCipher) else key
            val storedValue = securePreferences.encrypt(authToken, securePreferences.encryptCipher)
            securePreferences.preferences.edit().putString(storedKey, storedValue).apply()
        } else Unit

    /**
     * The listener is optional; loadToken passes none, so the result of that revocation is not
     * reported.
     */
    private fun removeAuthToken(userId: String, authToken: String, listener: TokenManagerListener? = null) =
        coreInteractor.sendRequest(userId, authToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    listener?.onRemoveSuccess()
                },
                { error ->
                    listener?.onRemoveFailed(error)
                }
            )
            .addTo(disposable)
}
