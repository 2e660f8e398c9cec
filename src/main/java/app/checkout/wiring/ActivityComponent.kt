/*
 * Supplies settings, a navigator and the payment flow for one activity, and delegates every other
 * service to the core locator. Each of the three is created lazily on first request and then
 * reused.
 */
package app.checkout.wiring

import androidx.appcompat.app.AppCompatActivity
import app.payment.prefs.PaymentPreference
import app.di.ServiceLocator
import app.payment.checkout.PaymentAction
import app.payment.checkout.PaymentNavigator
import app.payment.checkout.PaymentRouterImpl

/**
 * A component whose lifetime is bound to the lifetime of an activity.
 */
internal class ActivityComponent(
        activity: AppCompatActivity,
        private val coreComponent: ServiceLocator
): ComponentProvider, ServiceLocator by coreComponent {

    private val settings: PaymentPreference by lazy { coreComponent.appSettings }

    override fun getAppSettings(): PaymentPreference = settings

    /**
     * The router is built from the activity and the lazily fetched settings.
     */
    private val router: PaymentNavigator by lazy {
        PaymentRouterImpl(activity, appSettings)
    }

    override fun getNavigator(): PaymentNavigator = router

    override fun getPaymentFlow(): PaymentAction = flow

    private val flow: PaymentAction by lazy {
        // The launching intent must carry a PaymentAction under this key, or the first
        // getPaymentFlow call throws NullPointerException.
        activity.intent.getParcelableExtra<PaymentAction>("pm_navigation_extra")!!
    }
}
