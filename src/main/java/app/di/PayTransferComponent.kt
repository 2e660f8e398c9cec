package app.di

import android.content.ContentResolver
import app.payment.preference.PaymentPreference
import app.api.PaymentApi
import app.payment.checkout.DeepLinkNavigator
import app.payment.checkout.ActivityDeepLinkNavigator
import vn.wellaren.core.service.ImageService
import vn.wellaren.paymentsdk.ui.transfer.PayTransferActivity

class PayTransferComponent(activity: PayTransferActivity, val coreComponent: ServiceLocator) :
        ContentServices,
        ServiceLocator by coreComponent {
    /**
     * The navigator is built on first use, so the activity is only touched once a deep link is
     * needed.
     */
    private val presenter by lazy { ActivityDeepLinkNavigator(activity) }
    private val repository by lazy { coreComponent.appSettings }
    private val dataCache by lazy { coreComponent.paymentApi }

    override val dataSourceProvider: DeepLinkNavigator
        get() = presenter

    override val appSettings: PaymentPreference
        get() = repository

    override val cachedPaymentApi: PaymentApi
        get() = dataCache

    /**
     * Resolved from the activity on first access; this component should not outlive that activity.
     */
    override val contentResolver: ContentResolver by lazy {
        activity.contentResolver
    }

    override val imageService: ImageService by lazy {
        coreComponent.imageService
    }
}
