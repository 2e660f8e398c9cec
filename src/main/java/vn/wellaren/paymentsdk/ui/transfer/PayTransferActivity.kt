/*
 * Shows the QR transfer payment flow. onCreate turns the PreOrderMethod passed in the intent into
 * a PaymentState.QrPay and hands it to the interactor. It also follows the settings' finish-SDK
 * flag to swap the navigation icon between close and back. The navigation button and the system
 * back key both go through onBackPressed.
 */
package vn.wellaren.paymentsdk.ui.transfer

import android.os.Bundle
import app.PreOrderMethod
import app.base.PaymentBaseActivity
import app.di.ContentServices
import app.di.PayTransferComponent
import app.pay.transfer.qr.PaymentState
import app.pay.transfer.qr.QrPayFragment
import kotlinx.android.synthetic.main.activity_pay_transfer.*
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.ResponseObject

class PayTransferActivity : PaymentBaseActivity() {

    override var backPressHandler: (() -> Unit)? = null

    private val isOnlyMethod by lazy { intent?.getBooleanExtra("py_is_only_method_extra", false) ?: false }
    val presenter: ContentServices by lazy { PayTransferComponent(this, WellarenPaymentSDK.coreComponent) }
    val interactor by lazy { presenter.dataSourceProvider }

    /**
     * Checks run in order, and the first match returns: a registered backPressHandler, then the
     * finish-SDK setting, then the default back behaviour.
     */
    override fun onBackPressed() {
        if (backPressHandler != null) {
            backPressHandler?.invoke()
            return
        }
        if (presenter.appSettings.shouldFinishSdk) {
            backAction?.invoke()
            return
        }
        if (!isOnlyMethod) super.onBackPressed()
        else {
            // In only-method mode, backing out of a lone QrPayFragment ends the SDK with code 2
            // and ResponseObject(-1, null, "") instead of the default back.
            if (supportFragmentManager.fragments.size == 1 && supportFragmentManager.fragments[0] is QrPayFragment) {
                WellarenPaymentSDK.instance.finish(this, 2, ResponseObject(-1, null, ""))
            } else super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_transfer)
        presenter.appSettings.finishSdkObservable.subscribe {
            imageView_navigation?.setImageResource(if (it) R.drawable.py_icon_close_white_wrapped else R.drawable.ic_py_navigation_back)
        }
        imageView_navigation?.setOnClickListener { onBackPressed() }
        // The extra is required, so a missing wrapper throws here, after the layout and listeners
        // are already set.
        val qrPayWrapper = intent.getParcelableExtra<PreOrderMethod>("py_wrapper_extra")!!
        interactor.routeConfirmation(PaymentState.QrPay(qrPayWrapper.preOrderResponse, qrPayWrapper.method, null, null, qrPayWrapper.preOrderResponse.cashAmount))
    }

    companion object {

    }
}
