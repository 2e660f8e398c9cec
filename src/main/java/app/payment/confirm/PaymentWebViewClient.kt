/*
 * Watches pages in a payment WebView and reports the gateway's result once through a callback. On
 * each finished page it sets the initial zoom and hides the progress bar, except in COLLECT_DATA.
 * Each page is then checked against the authentication type's rule for a gateway redirect. The
 * matching URL is sent to resultListener, and in COLLECT_DATA the decoded page HTML is sent with
 * it. Once a result has been sent, later matches are ignored, and every link opens inside the same
 * WebView.
 */
package app.payment.confirm

import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import app.payment.ui.snackbar.FloatHolder
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import org.json.JSONException
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.visible
import vn.wellaren.core.util.Ln
import vn.wellaren.core.util.logError
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.AuthenticationType

class PaymentWebViewClient(
    private val webView: WebView,
    private val progressBar: ProgressBar,
    private val authType: AuthenticationType,
    private val resultListener: (String, String) -> Unit
) : WebViewClient() {
    companion object {
        /**
         * A host counts as the gateway if it equals an entry or is a subdomain of one, ignoring
         * case.
         */
        private val GATEWAY_DOMAINS = arrayOf("paygate.example", "paygate-alt.example")
    }

    /**
     * Holds the gateway URL that matched. In COLLECT_DATA it is kept while the HTML is captured
     * and is reported together with it later.
     */
    var lastUrl: String? = null
    var pageSource: String? = null
    /**
     * Set by the first report, so resultListener fires at most once per client.
     */
    private var resultSent = false

    // Holder caching the computed initial page scale.
    private val coreComponent: FloatHolder by lazy {
        WellarenPaymentSDK.getCoreComponent().floatHolder
    }

    private fun handleUrl(url: String) {
        try {
            val uri = Uri.parse(url)
            // CHALLENGE, COLLECT_DATA, WELLAREN and SAMSUNG_PAY need this parameter to be
            // non-empty; OTP does not check it.
            val responseCode = uri.getQueryParameter("response_code")
            when (authType) {
                // OTP finishes on any gateway page. It stops further loading and reports an empty
                // page source.
                AuthenticationType.OTP -> {
                    if (isGatewayDomain(uri.host.orEmpty())) {
                        webView.stopLoading()
                        notifyResult(url, "")
                    }
                }
                AuthenticationType.CHALLENGE -> {
                    if (isGatewayDomain(uri.host.orEmpty()) && !TextUtils.isEmpty(responseCode)) {
                        lastUrl = url
                        notifyResult(url, "")
                    }
                }
                AuthenticationType.COLLECT_DATA -> {
                    if (isGatewayDomain(uri.host.orEmpty()) && !TextUtils.isEmpty(responseCode)) {
                        // Reload the page as a source:// URL carrying its HTML, once.
                        if (TextUtils.isEmpty(pageSource)) {
                            lastUrl = url
                            webView.loadUrl("javascript:this.document.location.href = 'source://' + encodeURI(document.documentElement.outerHTML).replace(/\\+/g , \"%2B\");")
                        }
                    } else if (url.startsWith("source://")) {
                        notifyResult(lastUrl, pageSource)
                    }
                }
                AuthenticationType.WELLAREN, AuthenticationType.SAMSUNG_PAY -> {
                    if (isGatewayDomain(uri.host.orEmpty()) &&
                        !TextUtils.isEmpty(responseCode)
                    ) {
                        lastUrl = url
                        notifyResult(url, "")
                    }
                }
                // TOKENIZATION looks for a non-empty data parameter instead of response_code.
                AuthenticationType.TOKENIZATION -> {
                    val data = uri.getQueryParameter("data")
                    if (isGatewayDomain(uri.host.orEmpty()) && !TextUtils.isEmpty(data)) {
                        progressBar.gone()
                        lastUrl = url
                        notifyResult(url, "")
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            // Any failure while parsing or reporting is only logged, and the page is treated as
            // not matching.
            Ln.logError(e)
        }
    }

    private fun isGatewayDomain(host: String): Boolean {
        return GATEWAY_DOMAINS.any {
            // The suffix check includes the leading dot, so a host that only ends with the entry's
            // text, with no dot before it, does not match.
            host.equals(it, ignoreCase = true) || host.endsWith(".$it", ignoreCase = true)
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // A null URL throws here, before any handling.
        url!!
        if (url.startsWith("source://")) {
            try {
                val html = URLDecoder.decode(
                    url.replace("\\+".toRegex(), "%2B"),
                    "UTF-8"
                )
                pageSource = html.substring(9)
            } catch (e: UnsupportedEncodingException) {
                Ln.logError(e)
            }
        }

        // Reuse the cached initial scale, or measure the page width to compute it.
        val scale = coreComponent.value
        if (scale != null) {
            webView.setInitialScale(scale.toInt())
        } else {
            webView.evaluateJavascript(
                view.resources.getString(R.string.py_web_view_client_get_page_width_js),
                object : ValueCallback<String> {
                    override fun onReceiveValue(value: String) {
                        try {
                            val pageWidth = value.toIntOrNull()
                            if (pageWidth != null) {
                                val webViewWidth = Resources.getSystem().displayMetrics.widthPixels
                                // The result is a percentage for setInitialScale. For example, a
                                // screen width of 1080 px and a page width of 540 give 1080 / 540
                                // * 100 = 200.
                                val defaultScale = webViewWidth.toFloat() / pageWidth * 100f
                                webView.setInitialScale(defaultScale.toInt())
                                // Once this is cached, later pages use it and skip the JavaScript
                                // measurement.
                                coreComponent.value = defaultScale
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            )
        }
        // In COLLECT_DATA the bar stays visible here while the HTML is being captured.
        if (authType !== AuthenticationType.COLLECT_DATA) {
            progressBar.gone()
        }
        handleUrl(url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Shown on every page start and hidden again in onPageFinished.
        progressBar.visible()
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        val wellarenMerchant = WellarenPaymentSDK.getInstance().wellarenMerchant
        if (wellarenMerchant.isDevMode() && handler != null) {
            handler.proceed()
        } else {
            handler?.cancel()
        }
    }

    /**
     * Returns true after loading the URL itself, so every navigation, including gateway redirects,
     * stays in this WebView and reaches onPageFinished.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        view?.loadUrl(url.orEmpty())
        return true
    }

    private fun notifyResult(url: String?, pageSource: String?) {
        if (!resultSent) {
            resultSent = true
            resultListener.invoke(url.orEmpty(), pageSource.orEmpty())
        }
    }
}
