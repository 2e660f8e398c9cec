/*
 * Builds the dependency set for the transfer screen. Every ServiceLocator member not overridden
 * here is forwarded to coreComponent. The ContentServices accessors return objects tied to the
 * given activity or taken from the core component. Each lazy value is created on first call, and
 * the same instance is returned afterwards.
 */
package app.di

import android.content.ContentResolver
import app.payment.prefs.PaymentPreference
import app.api.PaymentApi
import app.payment.checkout.DeepLinkNavigator
import app.payment.checkout.TransferNavigator
import vn.wellaren.core.service.ImageService
import vn.wellaren.paymentsdk.ui.transfer.PayTransferActivity

class PayTransferComponent(activity: PayTransferActivity, val coreComponent: ServiceLocator) :
        ContentServices,
        ServiceLocator by coreComponent {
    /**
     * The navigator is created from the activity on first request, so it stays bound to that
     * activity instance.
     */
    private val presenter by lazy { TransferNavigator(activity) }
    private val repository by lazy { coreComponent.appSettings }
    private val dataCache by lazy { coreComponent.paymentApi }

    override fun getDataSourceProvider(): DeepLinkNavigator = presenter

    override fun getAppSettings(): PaymentPreference = repository

    override fun getCachedPaymentApi(): PaymentApi = dataCache

    private val resolver: ContentResolver by lazy {
        activity.contentResolver
    }

    override fun getContentResolver(): ContentResolver = resolver

    override fun getImageService(): ImageService = coreComponent.imageService
}
