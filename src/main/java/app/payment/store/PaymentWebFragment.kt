/*
 * Loads one URL from its arguments in a JavaScript-enabled WebView. A progress bar shows until the
 * page finishes. The WebView is paused and resumed along with the fragment.
 */
package app.payment.store

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import app.base2.BaseScreenFragment
import kotlinx.android.synthetic.main.fragment_payment_web.*
import vn.wellaren.paymentsdk.R

class PaymentWebFragment() : BaseScreenFragment() {
    /** The URL travels in the arguments, so a page that the system rebuilds loads it again. */
    constructor(url: String) : this() {
        arguments = Bundle().apply { putString("py_payment_web_url", url) }
    }

    /**
     * A missing argument gives an empty string rather than throwing.
     */
    private val url: String get() = requireArguments().getString("py_payment_web_url").orEmpty()

    override fun getLayoutRes(): Int = R.layout.fragment_payment_web
    override fun getTitleResId(): Int = R.string.py_text_wellaren

    override fun onPause() {
        super.onPause()
        // Safe call because the synthetic view is null when no view exists; forwarding lets the
        // WebView pause its extra processing while hidden.
        web_view?.onPause()
    }

    override fun onResume() {
        super.onResume()
        web_view?.onResume()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        web_view.apply {
            settings.javaScriptEnabled = true
            settings.setSupportZoom(false)
            settings.builtInZoomControls = true //noraml zoom
            settings.displayZoomControls = false //+ zoom by tool

            settings.loadWithOverviewMode = true
            // Qualified because inside apply the bare names progress and url would resolve to the
            // WebView's own progress and url properties.
            webViewClient = ProgressWebViewClient(this@PaymentWebFragment.progress)
            webChromeClient = WebChromeClient()

            loadUrl(this@PaymentWebFragment.url)
        }
    }

    companion object
}
