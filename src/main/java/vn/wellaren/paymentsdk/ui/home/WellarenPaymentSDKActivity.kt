/*
 * Hosts the payment flow in one activity. On a normal launch it applies the SDK theme, builds a
 * component that resets payment state, and hands the component's paymentFlow to one navigator call
 * chosen by subtype. A launch or new intent that carries a data URI goes to handleIntentData
 * instead, which checks the URI's order_no against the pending transaction in appSettings and then
 * either reports a result through WellarenPaymentSDK.finish or shows a PaymentStatusDialog.
 * appSettings is the shared state: its finishSdk stream sets the navigation icon, shouldFinishSdk
 * steers back presses, and onResume reads the warning and finish flags and then clears them.
 */
package vn.wellaren.paymentsdk.ui.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.text.HtmlCompat
import app.FullPaymentDetails
import app.PaymentBundle
import app.PreOrderMethod
import app.QrPaymentData
import app.base.PaymentBaseActivity
import app.payment.checkout.PaymentAction
import app.payment.checkout.PaymentNavigator
import app.orderinfo.presenter.PaymentStatusDialog
import app.checkout.wiring.ActivityComponent
import app.checkout.wiring.ClosePaymentListener
import app.checkout.wiring.ComponentProvider
import app.checkout.wiring.PendingDialogAction
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_home.imageView_navigation
import vn.wellaren.core.widget.WellarenAlertDialog
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.ResponseObject

class WellarenPaymentSDKActivity : PaymentBaseActivity() {
    /**
     * Kept lazy so the CompositeDisposable is created only when first used. onDestroy reads value,
     * so it creates and disposes an empty one if onCreate returned early on the deep-link path.
     */
    private val disposables: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }

    /**
     * Building the component also resets the app settings state, so the first access to component
     * clears earlier state. It happens once per activity instance.
     */
    private val component: ComponentProvider by lazy {
        val component = ActivityComponent(this, serviceLocator.value)
        component.appSettings.resetPaymentState()
        component
    }

    /**
     * Read from the same component, so the first access to navigator also runs the payment state
     * reset that building the component performs.
     */
    val navigator: PaymentNavigator by lazy {
        component.navigator
    }

    /**
     * Holds the pending-payment warning dialog. onResume builds it only while this is null, and
     * handleIntentData dismisses and clears it only when it is showing.
     */
    var alertDialog: WellarenAlertDialog? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 62147 together with RESULT_OK closes this activity; any other result,
        // including a cancellation, leaves it on screen.
        if (requestCode == 62147 && resultCode == Activity.RESULT_OK)
            finish()
    }

    override fun onBackPressed() {
        // Order matters: shouldFinishSdk is checked before the fragment back stack, so while it is
        // set a press runs backAction instead of popping a fragment.
        when {
            component.appSettings.shouldFinishSdk -> {
                // When backAction is null this branch does nothing and the activity stays open.
                backAction?.invoke()
            }
            supportFragmentManager.backStackEntryCount > 0 -> {
                backEnabled?.invoke()
                super.onBackPressed()
            }
            else -> {
                // With no fragments left on the stack, the SDK is ended with result 2 and a
                // ResponseObject holding -1 and an empty message.
                WellarenPaymentSDK.getInstance()
                        .finish(this, 2, ResponseObject(-1, null, ""))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A data URI means the activity was opened through a link, so the URI is handled and the
        // rest of setup, including theme and layout, is skipped.
        val data = intent?.data
        if (data != null) {
            handleIntentData(data)
            return
        }

        // setTheme runs before setContentView so the layout inflates with the style from the SDK's
        // paymentOption.
        setTheme(WellarenPaymentSDK.getInstance().paymentOption.styleResId)
        setContentView(R.layout.activity_home)

        // Each emission swaps the navigation icon: true shows the close icon and false the back
        // arrow. The subscription is held in disposables so onDestroy can dispose it.
        disposables.value.add(
            component.appSettings.finishSdkObservable
                    .subscribe {
                        imageView_navigation?.setImageResource(
                                if (it) {
                                    R.drawable.py_icon_close_white_wrapped
                                } else {
                                    R.drawable.ic_py_navigation_back
                                }
                        )
                    }
        )

        // The on-screen icon reuses the hardware back logic, so it follows the same
        // shouldFinishSdk and back stack rules.
        imageView_navigation?.setOnClickListener {
            onBackPressed()
        }

        // Each PaymentAction subtype maps to one navigator call with its own fixed flags. For
        // example, RedirectAction passes an empty string and true, true, while
        // PaymentSystemsAction wraps its four fields into QrPaymentData with false.
        when (val paymentAction = component.paymentFlow) {
            is PaymentAction.OrderPaymentAction -> navigator.openStep(paymentAction)
            is PaymentAction.RedirectAction -> navigator.selectPaymentMethod(
                    paymentAction.method,
                    paymentAction.response,
                    "",
                    true,
                    true
            )
            is PaymentAction.PaymentSystemsAction -> navigator.showError(
                    QrPaymentData(
                            paymentAction.order,
                            paymentAction.response,
                            paymentAction.paymentSystemsInfo,
                            paymentAction.method
                    ),
                    false
            )
            is PaymentAction.OrderMethodsAction -> navigator.openStep(paymentAction)
            is PaymentAction.PaymentMethodAction -> navigator.hideStep(
                    PreOrderMethod(
                            paymentAction.response,
                            paymentAction.method
                    ),
                    true
            )
            is PaymentAction.ResponseAction -> navigator.showPreOrder(paymentAction.response, false)
            is PaymentAction.MethodResponseAction -> {
                // Domestic card, international card and recurring methods go to updateStep, and
                // installment goes to showStep. Any other method does nothing, so no step is
                // opened.
                when (paymentAction.method) {
                    is PaymentMethod.DomesticCard,
                    is PaymentMethod.InternationalCard,
                    is PaymentMethod.Recurring -> navigator.updateStep(
                            PreOrderMethod(
                                    paymentAction.response,
                                    paymentAction.method
                            ),
                            false
                    )
                    is PaymentMethod.Installment -> navigator.showStep(
                            PreOrderMethod(
                                    paymentAction.response,
                                    paymentAction.method
                            ),
                            false
                    )
                    else -> {}
                }
            }
            is PaymentAction.CardTokenAction -> {
                navigator.showScreen(
                        PaymentBundle(
                                paymentAction.response,
                                paymentAction.paymentToken,
                                paymentAction.cardInfo,
                                paymentAction.tokenizationInfo,
                                paymentAction.method
                        ),
                        false
                )
            }
            is PaymentAction.CardTokenWithFeesAction -> {
                // Only the first bank fee is passed on; an empty bankFee list makes first() throw
                // NoSuchElementException.
                val bankFees = paymentAction.bankFee.first()
                navigator.navigate(
                        FullPaymentDetails(
                                paymentAction.method,
                                paymentAction.response,
                                bankFees,
                                paymentAction.cardInfo,
                                paymentAction.contact,
                                paymentAction.tokenizationInfo
                        )
                )
            }
            is PaymentAction.DeepLinkAction -> {
                // The trailing lambda is the callback handed to startPayment. It ends the SDK with
                // result -1 and a ResponseObject carrying 10001 and the text_app2app_not_installed
                // string.
                navigator.startPayment(
                        paymentAction.deepLink,
                        paymentAction.appCode,
                        paymentAction.paymentMethod,
                        paymentAction.response,
                        true,
                        true
                ) {
                    val responseObject = ResponseObject(
                            10001,
                            null,
                            getString(vn.wellaren.paymentsdk.R.string.text_app2app_not_installed)
                    )
                    WellarenPaymentSDK.getInstance()
                            .finish(this, -1, responseObject)
                }
            }

        }
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops the icon subscription from reaching views after
        // teardown.
        disposables.value.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Sends any later link delivered to this running instance through the same matching as
        // onCreate. A null URI here ends the SDK.
        handleIntentData(intent?.data)
    }

    override fun onResume() {
        super.onResume()
        // Returns unless a pending transaction exists and the warning flag is set. Because both
        // flags are reset at the end, the warning appears at most once each time the flag is set.
        if (component.appSettings.pendingTransaction == null || !component.appSettings.shouldShowWarning) return
        // The flags are captured before the reset below, so the dialog listeners keep the values
        // that held when the dialog was built.
        val backAble = component.appSettings.shouldFinishSdk
        val enabled = component.appSettings.shouldShowWarning
        val transaction = component.appSettings.pendingTransaction
        if (transaction == null
                || isFinishing
                || !enabled
                || transaction.preOrderResponse == null
        ) return
        // A dialog that was already built is neither rebuilt nor shown again. It stays tied to the
        // transaction and flags from its first build.
        if (alertDialog == null) {
            alertDialog = WellarenAlertDialog.Builder(this)
                    .setConfirmMode(true)
                    .setTitle(vn.wellaren.paymentsdk.R.string.text_payment_sdk_title)
                    .setMessage(
                            HtmlCompat.fromHtml(
                                    getString(
                                            vn.wellaren.paymentsdk.R.string.text_warning_message),
                                    HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                    )
                    .setPositiveButtonTitle(
                            HtmlCompat.fromHtml(
                                    getString(
                                            vn.wellaren.paymentsdk.R.string.text_complete_payment_title),
                                    HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                    )
                    .setPositiveButtonListener(
                            PendingDialogAction(
                                    transaction,
                                    this,
                                    enabled,
                                    backAble
                            )
                    )
                    .setNegativeButtonTitle(vn.wellaren.paymentsdk.R.string.py_text_close)
                    .setNegativeButtonListener(
                            ClosePaymentListener(
                                    this,
                                    enabled,
                                    backAble
                            )
                    )
                    .create()
            alertDialog?.show()
        }
        // Clearing both flags makes a later onResume return at the first check until
        // shouldShowWarning is set again. Both are cleared even when an existing dialog was kept.
        component.appSettings.resetShouldShowWarning()
        component.appSettings.resetShouldFinishSdk()
    }

    private fun handleIntentData(data: Uri?) {
        // This case is reachable only from onNewIntent, because onCreate calls this only with a
        // non-null URI. It ends the SDK with result -1 and the default error message.
        if (data == null) {
            val responseObject = ResponseObject(
                    -1,
                    null,
                    getString(vn.wellaren.paymentsdk.R.string.py_text_message_error_default)
            )
            WellarenPaymentSDK.getInstance()
                    .finish(this, -1, responseObject)
            return
        }
        // The warning is turned off first because onResume follows a new intent, and otherwise it
        // would show the pending-payment dialog over this result.
        component.appSettings.shouldShowWarning = false
        if (component.appSettings.pendingTransaction == null) {
            val string = getString(vn.wellaren.paymentsdk.R.string.text_app_link_order_unknown)
            val responseObject = ResponseObject(-1, null, string)
            WellarenPaymentSDK.getInstance()
                    .finish(this, 1, responseObject)
            return
        }
        // Non-null because of the check just above.
        val transaction = component.appSettings.pendingTransaction!!
        // A missing order_no becomes an empty string. Example: a link with order_no=A1 and a
        // pending orderId of A1 passes. An orderId of B2, or a null preOrderResponse, fails and
        // ends the SDK with the expired message.
        val orderId = data.getQueryParameter("order_no") ?: ""
        if (isFinishing
                || transaction.preOrderResponse?.orderId != orderId
        ) {
            val string = getString(vn.wellaren.paymentsdk.R.string.text_app_link_order_expired)
            val responseObject = ResponseObject(-1, null, string)
            WellarenPaymentSDK.getInstance()
                    .finish(this, 1, responseObject)
            return
        }
        // The dialog is built before resetPaymentState runs, so it receives the transaction read
        // above.
        val dialog = PaymentStatusDialog(this, transaction, data)
        component.appSettings.resetPaymentState()
        // An open warning dialog is dismissed and dropped, so onResume can build a new one for a
        // later transaction. A dialog that was built but is not showing is kept.
        alertDialog?.apply {
            if (isShowing) {
                dismiss()
                alertDialog = null
            }
        }
        dialog.show()
    }
}
