/*
 * Base activity for payment screens that wraps its context in the SDK's configured language before
 * anything else runs. Between onCreate and onDestroy it keeps the footer callbacks registered, so
 * each fragment view it hosts gets its footer shown or hidden. The core component and the progress
 * service are created lazily on first access.
 */
package app.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.di.PaymentRepository.PaymentUtils.ignore
import app.di.ServiceLocator
import vn.wellaren.core.ext.wrap
import vn.wellaren.core.service.ProgressService
import vn.wellaren.core.util.Ln
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R

abstract class PaymentBaseActivity : AppCompatActivity() {
    var backAction: (() -> Unit)? = null
    var backEnabled: (() -> Boolean)? = null
    open var backPressHandler: (() -> Unit)? = null
    val serviceLocator = lazy { WellarenPaymentSDK.getCoreComponent() }
    val progressService = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ProgressService(this) }
    private val fragmentCallbacks: Lazy<FooterVisibilityCallbacks> = lazy { FooterVisibilityCallbacks(this) }

    var titleView: WellarenTextView? = null
    /**
     * The getter looks the view up once and caches it; a null result is looked up again on the
     * next access.
     */
    var subtitleView: WellarenTextView? = null
        get() {
            if (field == null) {
                field = findViewById(R.id.textView_subtitle)
            }
            return field
        }

    override fun attachBaseContext(base: Context) {
        // If wrapping throws, the exception is dropped and the unwrapped context is attached, so
        // the activity still starts, in the base context's language.
        try {
            val context: Context = base.wrap(WellarenPaymentSDK.instance.paymentOption.language)

            super.attachBaseContext(context)
        } catch (e: Exception) {
            Ln.ignore(e)
            super.attachBaseContext(base)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing false limits the callbacks to fragments of this manager, not their child
        // fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks.value, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks.value)
    }
}
