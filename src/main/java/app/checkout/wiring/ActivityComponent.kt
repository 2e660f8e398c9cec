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

    /**
     * Built once per activity component; navigator reads this same instance.
     */
    override val appSettings: PaymentPreference by lazy { PaymentPreferenceLoader(coreComponent) }

    private val paymentInitialState by lazy { DefaultStateLoader(coreComponent) }

    /**
     * Lazy so the router is built on first use, sharing the same appSettings instance this
     * component exposes.
     */
    override val navigator: PaymentNavigator by lazy {
        PaymentRouterImpl(activity, appSettings)
    }

    override val paymentFlow: PaymentAction by lazy {
        // Throws when the launching intent lacks a PaymentAction under this key; being lazy, that
        // happens on first read of paymentFlow, not when the component is built.
        activity.intent.getParcelableExtra<PaymentAction>("pm_navigation_extra")!!
    }
}
