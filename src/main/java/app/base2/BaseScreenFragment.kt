/*
 * Base for screens hosted in a PaymentBaseActivity: the subclass supplies a layout and a title,
 * and on resume the host's title and subtitle views are filled with localized strings. Leaving the
 * foreground clears the host's back action, and stopping hides clear icons in every
 * ClearableEditText of the view tree. Helpers reach the navigator or interactor of the two known
 * host activities, and error and confirm dialogs are shown through WellarenAlertDialog.
 */
package app.base2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.base.PaymentBaseActivity
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.visible
import vn.wellaren.core.ext.wrap
import vn.wellaren.core.widget.ClearableEditText
import vn.wellaren.core.widget.WellarenAlertDialog
import vn.wellaren.model.WellarenException
import vn.wellaren.model.WellarenException.Companion.getMessage
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.exception.MustFinishException
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity
import vn.wellaren.paymentsdk.ui.transfer.PayTransferActivity

abstract class BaseScreenFragment : Fragment() {
    @StringRes
    val messageResId = -1

    /**
     * Built once on first access and needs the fragment to be attached then, otherwise
     * requireNotNull throws IllegalArgumentException.
     */
    protected val wrappedContext by lazy {
        requireNotNull(context).wrap(WellarenPaymentSDK.getInstance().paymentOption.language)
    }

    /**
     * Resolved once, and throws IllegalArgumentException on first access if the activity is absent
     * or is not a PaymentBaseActivity.
     */
    val hostActivity by lazy {
        requireNotNull(activity as? PaymentBaseActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mLayoutView: View? = inflater.inflate(getLayoutRes(), container, false)
        return mLayoutView
    }

    override fun onPause() {
        super.onPause()
        hostActivity.backAction = null
    }

    override fun onResume() {
        super.onResume()

        // Skips the updates while detached or finishing, so hostActivity is not resolved without
        // an activity.
        if (activity == null || activity?.isFinishing ?: false) {
            return
        }

        with(hostActivity) {
            val titleResId = this@BaseScreenFragment.getTitleResId()
            // A value of -1 means no title; the title view is looked up by id once and kept on the
            // host.
            if (titleResId != -1) {
                if (titleView == null) {
                    titleView = findViewById(R.id.textView_title)
                }
                titleView?.text = getString(titleResId)
            }

            // At -1 the subtitle view is hidden; otherwise it is filled and shown.
            if (messageResId != -1) {
                subtitleView?.text = getString(messageResId)
                subtitleView?.visible()
            } else {
                subtitleView?.gone()
            }
        }
    }

    @LayoutRes
    abstract fun getLayoutRes(): Int

    abstract fun getTitleResId(): Int

    override fun onStop() {
        hideClearIcons(view)
        super.onStop()
    }

    /**
     * Unchecked cast: N is erased, so a wrong N only fails where the result is used. Hosts other
     * than the two listed throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <N> getActivityDelegate() = when (val mActivity = activity) {
        is WellarenPaymentSDKActivity -> mActivity.navigator as N
        is PayTransferActivity -> mActivity.interactor as N
        else -> throw ClassCastException()
    }


    // Walks the view tree and hides the clear icon of every ClearableEditText.
    fun hideClearIcons(mView: View?) {
        mView?.apply {
            if (this is ClearableEditText) {
                showClearIcon(false)
            }

            // Recurses into every child, so nested groups at any depth are covered.
            if (this is ViewGroup) {
                for (i in 0 until childCount) {
                    hideClearIcons(getChildAt(i))
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    open fun releaseViews() {}

    protected val fragmentContext get() = wrappedContext

    @get:JvmName("activityDelegateValue")
    val activityDelegate: Any get() = getActivityDelegate()

    protected val navigator: Any get() = getActivityDelegate()

    open fun showMessageDialog(titleResId: Int = R.string.text_payment_sdk_title, throwable: Throwable) {
        hostActivity.let {
            // Only WellarenException carries a code. Other errors use -1, meaning no code is
            // appended. Example: code 12 gives "message (12)".
            val errorCode = (throwable as? WellarenException)?.code ?: -1
            // MustFinishException prefers the server response's message and falls back to the
            // generic one when that is null.
            var message = when (throwable) {
                is MustFinishException -> throwable.responseObject.message ?: throwable.getMessage(it)
                else -> throwable.getMessage(it)
            }
            if (errorCode != -1) {
                message += " ($errorCode)"
            }
            // A single close button, with no listener set here.
            WellarenAlertDialog.Builder(it)
                    .setTitle(it.getString(titleResId))
                    .setMessage(message)
                    .setSingleButtonTitle(R.string.py_text_close)
                    .create().show()
        }
    }

    /**
     * The messageResId parameter shadows the property, and its default is the same resource as the
     * title. The positive callback is wrapped in DialogCallbackListener, which ignores the dialog
     * it receives.
     */
    open fun showConfirmDialog(context: Context, titleResId: Int = R.string.text_payment_sdk_title,
                               messageResId: Int = R.string.text_payment_sdk_title,
                               positiveButtonTitle:Int = R.string.py_text_ok,
                               negativeButtonTitle:Int = R.string.py_text_close,
                               positiveButtonListener: Function0<out Unit> = EmptyCallback) {
        // Inside with, getString resolves against the passed context rather than the fragment's
        // wrapped one.
        with(context) {
            WellarenAlertDialog.Builder(context)
                    .setConfirmMode(true)
                    .setTitle(getString(titleResId))
                    .setMessage(getString(messageResId))
                    .setPositiveButtonTitle(positiveButtonTitle)
                    .setPositiveButtonListener(DialogCallbackListener(positiveButtonListener))
                    .setNegativeButtonTitle(negativeButtonTitle)
                    .create().show()
        }
    }
}
