/*
 * Builds the SDK's service graph lazily. remoteApi feeds the repository api; api and the
 * preferences form interactor; interactor is used by the token manager. Nothing is created until a
 * getter or interactor first asks for it, and only ImageService is set up eagerly in init. One
 * Gson instance is shared by the Retrofit converter and the preferences. One CompositeDisposable
 * is handed to the token manager.
 */
package sdk.payment.internal.core

import android.app.Application

import app.api.PaymentApi
import app.api.PaymentRemoteApi
import app.api.PaymentRepositoryImpl
import app.di.PaymentRepository
import app.di.PaymentServiceImpl
import app.di.ServiceLocator
import app.payment.prefs.PaymentPreference
import app.payment.prefs.PaymentPreferences
import app.payment.ui.snackbar.FloatHolder
import app.qrcode.QrCodeEncoder

import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import vn.wellaren.core.service.EncryptionService
import vn.wellaren.core.service.ImageService
import vn.wellaren.core.service.WellarenCallAdapterFactory
import vn.wellaren.model.WellarenEnvironment
import vn.wellaren.model.WellarenMerchant
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.TokenManager

/**
 * The SDK's services, built once per SDK instance: the backend client for the merchant's
 * environment (its base URL is the string resource py_base_url_development or
 * py_base_url_production), the repository over it, preferences, token vault and images.
 */
class CoreComponentImpl(application: Application, merchant: WellarenMerchant) : ServiceLocator {

    /**
     * Passed to TokenManager. Being public, whoever holds this component can clear or dispose it.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * The same instance backs the Retrofit converter and PaymentPreferences, so both use one
     * serialization setup.
     */
    private val gson = Gson()

    /**
     * Built on first use. Any environment other than PRODUCTION gets the development base URL.
     */
    private val remoteApi: PaymentRemoteApi by lazy {
        val baseUrl = application.getString(
            if (merchant.environment == WellarenEnvironment.PRODUCTION) R.string.py_base_url_production
            else R.string.py_base_url_development
        )
        val client = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(WellarenCallAdapterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(PaymentRemoteApi::class.java)
    }

    private val api: PaymentApi by lazy { PaymentRepositoryImpl(application, remoteApi) }

    private val preferences: PaymentPreference by lazy { PaymentPreferences(application, gson) }

    /**
     * Public and lazy: the first access here or through getTokenManager builds the repository and
     * the network client behind it.
     */
    val interactor: PaymentRepository by lazy { PaymentServiceImpl(api, preferences) }

    private val tokens: TokenManager by lazy {
        // Reaching this through getTokenManager also builds interactor and the whole network
        // chain.
        TokenManager(application, merchant.merchantId, interactor, compositeDisposable)
    }

    private val encryption by lazy { EncryptionService(merchant.secretKey) }

    private val qrCodeEncoder by lazy { QrCodeEncoder(application.resources.displayMetrics, 240) }

    private val scale = FloatHolder()

    init {
        // Runs at construction, before any lazy member, so the image service is ready before any
        // other service exists.
        ImageService.initialize(application, merchant.isDevMode())
    }

    override fun getEncryptionService() = encryption

    override fun getAppSettings() = preferences

    override fun getPaymentApi() = api

    override fun getNetworkConfig() = qrCodeEncoder

    /**
     * Returns the global instance set up in init, not a field of this component.
     */
    override fun getImageService() = ImageService.getInstance()

    override fun getFloatHolder() = scale

    override fun getTokenManager() = tokens
}
