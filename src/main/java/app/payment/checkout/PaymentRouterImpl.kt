/*
 * Routes each checkout step to its screen. Most methods build a fragment, put their input in its
 * arguments Bundle under a fixed key and swap it into R.id.fragment_container of the host
 * activity. Others leave that container: they start a transfer activity for a result, share an
 * image, or open an app link or the payment URL in an external app, a Custom Tab or a plain view
 * intent. PaymentPreference is the shared state: the methods that hand the user to an external app
 * or browser record a pending transaction and two flags, while several in-app screens clear that
 * transaction.
 */
package app.payment.checkout

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.PaymentBundle
import app.FullPaymentDetails
import app.GroupPaymentResult
import app.PaymentMethodSelection
import app.PreOrderMethod
import app.QrPaymentData
import app.customerinfo.CustomerInfoFragment
import app.checkout.cardinput.CustomerInputFragment
import app.payment.bank.PaymentMethodFragment
import app.payment.card.InstallmentFormFragment
import app.payment.confirm.AuthenticationListener
import app.payment.confirm.PaymentConfirmFragment
import app.payment.confirm.WebAuthFragment
import app.payment.qr.PaymentQrCodeFragment
import app.payment.result.PaymentResultFragment
import app.payment.store.PaymentAtStoreFragment
import app.payment.store.PaymentWebFragment
import app.payment.ui.snackbar.PaymentUriFactory
import app.payment.prefs.PaymentPreference
import vn.wellaren.core.ext.addFragment
import vn.wellaren.core.ext.replaceFragment
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.AuthenticationType
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentResponse
import vn.wellaren.paymentsdk.data.model.PendingTransaction
import vn.wellaren.paymentsdk.ui.transfer.PayTransferActivity

/**
 * Every navigation uses this one activity for its fragment transactions, activity launches and
 * theme lookup, and uses paymentPreference for the pending-transaction state.
 */
internal class PaymentRouterImpl(
    private val activity: AppCompatActivity,
    private val paymentPreference: PaymentPreference
) :
    PaymentNavigator {

    override fun showScreen(data: PaymentBundle, addToBackStack: Boolean) {
        val fragment = CustomerInfoFragment()
        val bundle = Bundle()
        bundle.putParcelable("py_payment_process_customer_info", data)
        fragment.arguments = bundle
        activity.replaceFragment(fragment, R.id.fragment_container, addToBackStack)
        // The pending transaction is cleared only after the replace is issued, so any transaction
        // that startPayment or selectPaymentMethod recorded is dropped once this screen is shown.
        paymentPreference.pendingTransaction = null
    }

    /**
     * Always replaces without adding to the back stack, so pressing back here skips the screen it
     * replaced. Unlike most neighbours, it leaves pendingTransaction untouched.
     */
    override fun openStep(navigationOption: PaymentAction) {
        val fragment = PaymentMethodFragment()
        val bundle = Bundle()
        bundle.putParcelable("py_payment_process_payment_method", PaymentMethodSelection(navigationOption))
        fragment.arguments = bundle
        activity.replaceFragment(fragment, R.id.fragment_container, false)
    }

    override fun updateStep(wrapper: PreOrderMethod, addToBackStack: Boolean) {
        val fragment = CustomerInputFragment()
        val bundle = Bundle()
        // The card type is "py_card_type_credit" only for InternationalCard or Recurring.
        // DomesticCard and every other method, for example EWallet, get "py_card_type_domestic".
        // The key is the fragment's simple class name.
        bundle.putString(
            CustomerInputFragment::class.java.simpleName,
            if (wrapper.method is PaymentMethod.DomesticCard || (wrapper.method !is PaymentMethod.InternationalCard && wrapper.method !is PaymentMethod.Recurring)) "py_card_type_domestic" else "py_card_type_credit"
        )
        bundle.putParcelable("py_payment_process_payment_info", wrapper)
        fragment.arguments = bundle
        activity.replaceFragment(fragment, R.id.fragment_container, addToBackStack)
        paymentPreference.pendingTransaction = null
    }

    /**
     * The pending transaction is cleared before the transfer screen opens. Its outcome comes back
     * through the host activity's onActivityResult under request code 62147, not through this
     * class.
     */
    override fun hideStep(wrapper: PreOrderMethod, isOnlyMethod: Boolean) {
        paymentPreference.pendingTransaction = null
        val intent = Intent(activity, PayTransferActivity::class.java)
        intent.putExtra("py_wrapper_extra", wrapper)
        intent.putExtra("py_is_only_method_extra", isOnlyMethod)
        activity.startActivityForResult(intent, 62147)
    }

    override fun openUri(uri: Uri) {
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content behind the URI.
        // Assigning flags replaces any flags set earlier on this intent.
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "image/png"
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        activity.startActivity(shareIntent)
    }

    override fun navigate(wrapper: FullPaymentDetails) {
        val fragment = PaymentConfirmFragment()
        val bundle = Bundle()
        bundle.putParcelable("py_payment_process_finish", wrapper)
        fragment.arguments = bundle
        // Always adds to the back stack, so back returns to the screen before confirmation.
        activity.replaceFragment(fragment, R.id.fragment_container, true)
    }

    override fun showMessage(url: String) {
        // The URL goes to the fragment through its constructor, not through an arguments Bundle.
        // The transaction is always added to the back stack.
        val fragment = PaymentWebFragment(url)
        activity.replaceFragment(fragment, R.id.fragment_container, true)
    }

    override fun startPayment(
        appLink: String,
        appCode: String,
        paymentMethod: PaymentMethod,
        response: CreatePreOrderResponse,
        rememberChoice: Boolean,
        autoSelect: Boolean,
        onOpenAppLinkError: () -> Unit
    ) {
        // The app link opens in a new task. All preference writes happen after startActivity
        // returns. If launching throws, for example when no app handles the link,
        // onOpenAppLinkError runs and the preferences keep their previous values.
        with(Intent(Intent.ACTION_VIEW)) {
            data = Uri.parse(appLink)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                activity.startActivity(this)
                paymentPreference.shouldFinishSdk = rememberChoice
                paymentPreference.shouldShowWarning = autoSelect
                // The pending transaction records the response, the method and appCode, with null
                // as the final argument. PaymentPreference can then link the user's return to this
                // payment.
                paymentPreference.pendingTransaction =
                    PendingTransaction.create(response, paymentMethod, appCode, null)
            } catch (e: Exception) {
                onOpenAppLinkError.invoke()
            }
        }
    }

    override fun showPreOrder(preOrderResponse: CreatePreOrderResponse, addToBackStack: Boolean) {
        // The pre-order response goes to the fragment through its constructor, and the pending
        // transaction is cleared afterwards.
        activity.replaceFragment(
            PaymentAtStoreFragment(preOrderResponse),
            R.id.fragment_container,
            addToBackStack
        )
        paymentPreference.pendingTransaction = null
    }

    override fun selectPaymentMethod(
        paymentMethod: PaymentMethod,
        response: CreatePreOrderResponse,
        bankCode: String,
        rememberChoice: Boolean,
        autoSelect: Boolean,
    ) {
        // Unlike startPayment, the preferences are written before any launch is tried, so they
        // stay set even if no browser opens.
        paymentPreference.shouldFinishSdk = rememberChoice
        paymentPreference.shouldShowWarning = autoSelect
        paymentPreference.pendingTransaction =
            PendingTransaction.create(response, paymentMethod, bankCode = bankCode)
        val packageManager = activity.packageManager
        // A generic browsable http VIEW intent, used only to list the installed activities that
        // can open web links.
        val activityIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))

        // Keep only the browsers that also provide a Custom Tabs service
        val resolvedActivityList = packageManager.queryIntentActivities(activityIntent, 0)
        val packagesSupportingCustomTabs = mutableListOf<ResolveInfo>()
        for (info in resolvedActivityList) {
            val serviceIntent =
                Intent().apply {
                    action = "android.support.customtabs.action.CustomTabsService"
                    setPackage(info.activityInfo.packageName)
                }

            // A non-null resolveService result means the package declares the Custom Tabs service,
            // so its browser can host a Custom Tab.
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info)
            }
        }
        // With no Custom Tabs browser available, the URI comes from PaymentUriFactory and opens
        // through a plain view intent. The first matching branch wins: Installment shares the
        // DomesticCard bank URI, and any method not listed only gets the locale appended.
        if (packagesSupportingCustomTabs.isEmpty()) {
            val uri = when {
                paymentMethod is PaymentMethod.DomesticCard || paymentMethod is PaymentMethod.Installment -> {
                    PaymentUriFactory.buildBankPaymentUri(
                        response.paymentUrl,
                        WellarenPaymentSDK.instance.paymentOption.language.locale
                    )
                }

                paymentMethod is PaymentMethod.InternationalCard -> {
                    PaymentUriFactory.buildCcPaymentUri(
                        response.paymentUrl,
                        WellarenPaymentSDK.instance.paymentOption.language.locale
                    )
                }

                paymentMethod is PaymentMethod.EWallet -> {
                    PaymentUriFactory.buildWellarenAccountUri(
                        response.paymentUrl,
                        WellarenPaymentSDK.instance.paymentOption.language.locale
                    )
                }

                else -> {
                    // For methods with no dedicated builder, only the current SDK language locale
                    // is added as a query parameter to the payment URL.
                    Uri.parse(response.paymentUrl).buildUpon().apply {
                        appendQueryParameter("", WellarenPaymentSDK.instance.paymentOption.language.locale.toString())
                    }.build()
                }
            }
            val intent = PaymentUriFactory.createViewIntent(uri)
            activity.startActivity(intent)
        } else {
            // The Custom Tabs path builds the URI inline. It appends a method marker and then the
            // locale: "bank-payment" for DomesticCard or Installment, "cc-payment" for
            // InternationalCard and "wellaren-account" for EWallet. Other methods get the locale
            // alone.
            val uri = when {
                paymentMethod is PaymentMethod.DomesticCard || paymentMethod is PaymentMethod.Installment -> {
                    Uri.parse(response.paymentUrl).buildUpon().apply {
                        appendQueryParameter("", "bank-payment")
                        appendQueryParameter("", WellarenPaymentSDK.instance.paymentOption.language.locale.toString())
                    }.build()
                }

                paymentMethod is PaymentMethod.InternationalCard -> {
                    Uri.parse(response.paymentUrl).buildUpon().apply {
                        appendQueryParameter("", "cc-payment")
                        appendQueryParameter("", WellarenPaymentSDK.instance.paymentOption.language.locale.toString())
                    }.build()
                }

                paymentMethod is PaymentMethod.EWallet -> {
                    Uri.parse(response.paymentUrl).buildUpon().apply {
                        appendQueryParameter("", "wellaren-account")
                        appendQueryParameter("", WellarenPaymentSDK.instance.paymentOption.language.locale.toString())
                    }.build()
                }

                else -> {
                    Uri.parse(response.paymentUrl).buildUpon().apply {
                        appendQueryParameter("", WellarenPaymentSDK.instance.paymentOption.language.locale.toString())
                    }.build()
                }
            }
            // The connector supplies the session for the builder, and it also supplies the
            // activity and URI that launchUrl uses below.
            val connector = CustomTabsConnector(activity, uri)
            val customTabsIntent = CustomTabsIntent.Builder(connector.obtainSession()).apply {
                setShowTitle(true)
                setUrlBarHidingEnabled(true)
                val context = connector.activity
                val value = TypedValue()
                // Theme's primary color, falling back to the SDK's own primary color
                val toolbarColor = if (context.theme.resolveAttribute(R.attr.colorPrimary, value, true)) {
                    // resolveAttribute was called with resolveRefs set to true, so value.data
                    // holds the final colour value rather than a reference.
                    value.data
                } else {
                    ContextCompat.getColor(context, R.color.py_colorPrimary)
                }
                val defaultColors = CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(toolbarColor).build()
                // Only the default colour scheme is set, so the toolbar uses this one colour
                // whatever the colour scheme is.
                setDefaultColorSchemeParams(defaultColors)
            }.build()
            customTabsIntent.launchUrl(connector.activity, connector.uri)
        }
    }

    override fun showResult(result: GroupPaymentResult, addToBackStack: Boolean) {
        // The result screen replaces the current fragment and leaves pendingTransaction unchanged.
        val fragment = PaymentResultFragment()
        val bundle = Bundle()
        bundle.putParcelable("py_payment_process_result", result)
        fragment.arguments = bundle
        activity.replaceFragment(fragment, R.id.fragment_container, addToBackStack)
    }

    override fun authenticate(
        authType: AuthenticationType,
        paymentResponse: PaymentResponse,
        resultListener: AuthenticationListener
    ) {
        val fragment = WebAuthFragment(authType, paymentResponse, resultListener)
        // Uses addFragment instead of replaceFragment, so the current screen stays in the
        // container beneath the authentication view. The listener passes through the constructor
        // to report the outcome.
        activity.addFragment(fragment, R.id.fragment_container, true)
    }

    override fun showError(wrapper: QrPaymentData, addToBackStack: Boolean) {
        val fragment = PaymentQrCodeFragment()
        val bundle = Bundle()
        // It uses the same arguments key as updateStep and showStep, but the value here is a
        // QrPaymentData.
        bundle.putParcelable("py_payment_process_payment_info", wrapper)
        fragment.arguments = bundle
        activity.replaceFragment(fragment, R.id.fragment_container, addToBackStack)
        paymentPreference.pendingTransaction = null
    }

    override fun showStep(data: PreOrderMethod, addToBackStack: Boolean) {
        val fragment = InstallmentFormFragment()
        val bundle = Bundle()
        bundle.putParcelable("py_payment_process_payment_info", data)
        fragment.arguments = bundle
        activity.replaceFragment(fragment, R.id.fragment_container, addToBackStack)
        // The installment form clears the pending transaction after it is shown, like the other
        // card-entry screens.
        paymentPreference.pendingTransaction = null
    }
}
