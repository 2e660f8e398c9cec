/*
 * Persists payment state in a named preference store, exposing each value as a property delegated
 * to a typed preference object under a fixed key. Object values go through Gson with a TypeToken
 * so their generic type is kept, while flags are boolean preferences that default to false.
 * Changes reported for the finish-sdk key are relayed through onPreferenceChanged to a subject,
 * which finishSdkObservable delivers on the Android main thread. The reset methods write defaults
 * back through the same delegates, so those resets are stored too.
 */
package app.payment.prefs

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import vn.wellaren.core.preference.WellarenPreference
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.PendingTransaction
import vn.wellaren.paymentsdk.data.model.PromotionSettingResponse

class PaymentPreferences(context: Context, gson: Gson) : WellarenPreference(context),
        PaymentPreference {
    override fun getPreferenceName() = "wellaren-payment"

    /**
     * Created on first access, either by finishSdkObservable or by a finish-sdk change. As a
     * PublishSubject it replays nothing, so subscribers see only changes made after they
     * subscribe.
     */
    private val finishSdkSubject: Lazy<PublishSubject<Boolean>> =
            lazy { PublishSubject.create<Boolean>() }

    /**
     * The subclass captures PaymentOption as a runtime Type, which Gson needs to deserialize the
     * stored JSON.
     */
    class PaymentOptionToken : TypeToken<PaymentOption>()

    private val paymentOptionPref: AnyPreference<PaymentOption> =
            AnyPreference(preference,
                    "wellaren-payment-option",
                    gson,
                    PaymentOptionToken().type)

    override var paymentOption by paymentOptionPref

    class OrderToken : TypeToken<Order>()

    private val orderPref: AnyPreference<Order> =
            AnyPreference(preference,
                    "py_payment_order",
                    gson,
                    OrderToken().type)

    override var order by orderPref

    class PromotionSettingToken : TypeToken<PromotionSettingResponse>()

    private val promotionSettingPref: AnyPreference<PromotionSettingResponse> =
            AnyPreference(preference,
                    "wellaren-promotion-setting",
                    gson,
                    PromotionSettingToken().type)

    override var promotionSetting by promotionSettingPref

    private val shouldFinishSdkPref: BooleanPreference =
            BooleanPreference(preference, "finish-sdk", false)
    override var shouldFinishSdk by shouldFinishSdkPref

    private val disabledCopyrightPref: BooleanPreference =
            BooleanPreference(preference, "disabled-copyright", false)
    override var disabledCopyright by disabledCopyrightPref

    class PendingTransactionToken : TypeToken<PendingTransaction>()

    private val pendingTransactionPref: AnyPreference<PendingTransaction> =
            AnyPreference(preference,
                    "pending-transaction",
                    gson,
                    PendingTransactionToken().type)

    override var pendingTransaction by pendingTransactionPref

    private val shouldShowWarningPref: BooleanPreference =
            BooleanPreference(preference, "show-warning", false)
    override var shouldShowWarning by shouldShowWarningPref

    private val writeStoragePermissionDeniedPref: BooleanPreference =
            BooleanPreference(preference, PaymentPreference.KEY_PERMISSION_STORAGE_DENIED_PERMANENTLY, false)
    override var isWriteStoragePermissionDeniedPermanently by writeStoragePermissionDeniedPref


    /**
     * Each read wraps the one shared subject anew. hide() keeps callers from casting the result
     * back to the subject and emitting values themselves.
     */
    override val finishSdkObservable: Observable<Boolean>
        get() = finishSdkSubject.value
                .observeOn(AndroidSchedulers.mainThread())
                .hide()

    override fun resetShouldFinishSdk() {
        shouldFinishSdk = false
    }

    override fun resetShouldShowWarning() {
        shouldShowWarning = false
    }

    override fun clearPromotionSetting() {
        promotionSetting = null
    }

    override fun resetPaymentState() {
        shouldFinishSdk = false
        shouldShowWarning = false
                pendingTransaction = null
    }

    /**
     * Only finish-sdk is forwarded, and other keys are ignored. The value emitted is read back
     * through shouldFinishSdk rather than taken from the event.
     */
    override fun onPreferenceChanged(key: String) {
        when (key) {
            "finish-sdk" -> finishSdkSubject.value.onNext(shouldFinishSdk)
        }
    }
}
