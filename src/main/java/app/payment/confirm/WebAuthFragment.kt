/*
 * Shows a WebView inside a card to run a payment authentication step chosen by authType, and
 * reports back when the page flow ends. onViewCreated picks how the page is loaded from
 * paymentResponse, configures the WebView and installs a PaymentWebViewClient. That client's
 * callback stores the final URL and verify data in currentUrl and verifyData. It then posts a
 * DismissTask 250 ms later on the main thread, or leaves it for onResume through pendingReload.
 * The resumed flag, kept by onPause and onResume, decides which of the two paths a result takes.
 */
package app.payment.confirm

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import app.base2.BaseScreenFragment
import vn.wellaren.core.ext.toEncodedUrl
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.AuthenticationType
import vn.wellaren.paymentsdk.data.model.PaymentResponse

/**
 * The defaults give the no-argument constructor that the system rebuilds a turned screen's
 * fragments with; the SDK screen then opens its first step again in their place.
 */
class WebAuthFragment(
    val authType: AuthenticationType = AuthenticationType.OTP,
    private val paymentResponse: PaymentResponse = PaymentResponse(),
    val onResultListener: AuthenticationListener = AuthenticationListener { _, _, _ -> }
) : BaseScreenFragment() {

    // Set only when the client callback fires while the fragment is not resumed; onResume reads it
    // and clears it, so a held result is posted just once.
    private var pendingReload: Boolean = false
    // Filled by the client callback before DismissTask is posted, so the task can read the last
    // URL and verify data from this fragment.
    var currentUrl: String = ""

    // Lazy, so the Handler on the main looper is made only when a task is first posted; both
    // posting paths share it.
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    var verifyData: String = ""
    // Starts true, so a result that arrives before the first onResume is posted at once rather
    // than held.
    private var resumed = true
    override fun onDestroy() {
        // Clears the values the client callback stored once the fragment is being destroyed.
        currentUrl = ""
        verifyData = ""
        super.onDestroy()
    }
    override fun onPause() {
        // Cleared before the WebView pauses, so a callback arriving from here on is held instead
        // of posted.
        resumed = false
        super.onPause()
        view?.findViewById<WebView>(R.id.web_view)?.onPause()
    }
    override fun onResume() {
        super.onResume()
        view?.findViewById<WebView>(R.id.web_view)?.onResume()
        resumed = true
        if (pendingReload) {
            // a result arrived while paused; deliver it now
            mainHandler.postDelayed(DismissTask(this), 250)
            pendingReload = false
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (authType) {
            AuthenticationType.COLLECT_DATA -> {
                // Stores the cookie for cookieUrl before the form loads, so the form's requests to
                // that URL can carry it.
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                cookieManager.setCookie(
                    paymentResponse.secureInfo?.cookieUrl,
                    paymentResponse.secureInfo?.cookie
                )
                // The 100 ms delay runs the load after the rest of onViewCreated, so the settings
                // and PaymentWebViewClient set below are already in place; with a null base URL
                // the page loads under about:blank.
                view.findViewById<WebView>(R.id.web_view).postDelayed({
                    view.findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(
                        null,
                        paymentResponse.secureInfo?.form ?: "",
                        "text/html; charset=utf-8",
                        "UTF-8",
                        "UTF-8"
                    )
                }, 100)
            }
            AuthenticationType.POST_FORM_BY_COOKIE -> {
                requireView().findViewById<WebView>(R.id.web_view).apply {
                    val url = paymentResponse.secureInfo?.cookieUrl ?: ""
                    // Form fields become a body through toEncodedUrl and then UTF-8 bytes; a
                    // missing map gives an empty body.
                    val postData =
                        (paymentResponse.secureInfo?.postFormData ?: mapOf()).toEncodedUrl()
                            .toByteArray()
                    postUrl(url, postData)
                }
            }
            AuthenticationType.REDIRECT_AUTHENTICATE_URL -> {
                requireView().findViewById<WebView>(R.id.web_view).apply {
                    val url = paymentResponse.authUrl ?: ""
                    loadUrl(url)
                }
            }
            AuthenticationType.POST_FORM_BY_ACCESS_TOKEN_DIALOG -> {
                requireView().findViewById<WebView>(R.id.web_view).apply {
                    val url = paymentResponse.secureInfo?.authUrl ?: ""
                    val postData = (paymentResponse.secureInfo?.postFormData
                        ?: mapOf()).toEncodedUrl().toByteArray()
                    postUrl(url, postData)
                }
            }
            AuthenticationType.POST_FORM_BY_ACCESS_TOKEN -> {
                val width = paymentResponse.secureInfo?.width ?: 0
                val height = paymentResponse.secureInfo?.height ?: 0
                // Resizing happens only when both sizes are positive; each size is taken as dp, so
                // a width of 300 on a density of 2.0 becomes 600 px, with any fraction dropped by
                // toInt.
                if (width > 0 && height > 0) {
                    val cardView = requireView().findViewById<CardView>(R.id.card_view_container)
                    val layoutParams = cardView.layoutParams
                    layoutParams.width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        width.toFloat(),
                        cardView.resources.displayMetrics
                    ).toInt()
                    layoutParams.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        height.toFloat(),
                        cardView.resources.displayMetrics
                    ).toInt()
                    // Elevation and corner radius come from dimension resources, and only in this
                    // sized case.
                    val elevation: Int = cardView.resources
                        .getDimensionPixelSize(R.dimen.py_card_container_elevation)
                    cardView.cardElevation = elevation.toFloat()
                    val radius: Int = cardView.resources
                        .getDimensionPixelSize(R.dimen.py_card_container_radius)
                    cardView.radius = radius.toFloat()
                }
                requireView().findViewById<WebView>(R.id.web_view).apply {
                    val url = paymentResponse.secureInfo?.authUrl ?: ""
                    val postData = (paymentResponse.secureInfo?.postFormData
                        ?: mapOf()).toEncodedUrl().toByteArray()
                    postUrl(url, postData)
                }
            }
            AuthenticationType.POST_FORM_BY_ACCESS_TOKEN_BACKGROUND -> {
                requireView().findViewById<WebView>(R.id.web_view).apply {
                    // The page still loads and runs but is not seen: the WebView is invisible, and
                    // both it and the card are transparent.
                    setBackgroundColor(Color.TRANSPARENT)
                    visibility = View.INVISIBLE
                }
                requireView().findViewById<CardView>(R.id.card_view_container)
                    .setCardBackgroundColor(Color.TRANSPARENT)
                requireView().findViewById<WebView>(R.id.web_view).let { webView ->
                    val url = paymentResponse.secureInfo?.authUrl ?: ""
                    val postData = (paymentResponse.secureInfo?.postFormData
                        ?: mapOf()).toEncodedUrl().toByteArray()
                    webView.postUrl(url, postData)
                }
            }
            else -> {
            }
        }
        requireView().findViewById<WebView>(R.id.web_view).apply {
            // enable javascript
            settings.javaScriptEnabled = true
            // Pinch zoom stays available through the built-in controls while the on-screen zoom
            // buttons are hidden; overview mode first fits the page to the screen width.
            settings.displayZoomControls = false
            settings.loadWithOverviewMode = true
            settings.domStorageEnabled = true
            settings.builtInZoomControls = true
            settings.setSupportZoom(true)
            webChromeClient = WebChromeClient()
            // The client gets the progress bar and authType; its callback hands back the final URL
            // and the verify data.
            webViewClient = PaymentWebViewClient(
                this,
                progressBar = requireView().findViewById<ProgressBar>(R.id.progress),
                authType = authType
            ) { url, xmlVerifyData ->
                currentUrl = url
                verifyData = xmlVerifyData
                // A result is posted 250 ms later only while resumed; otherwise onResume posts it
                // with the same delay.
                if (resumed) {
                    mainHandler.postDelayed(DismissTask(this@WebAuthFragment), 250)
                } else {
                    // deliver later, in onResume
                    pendingReload = true
                }
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_payment_web

    // Evaluated once at construction from authType: COLLECT_DATA and
    // POST_FORM_BY_ACCESS_TOKEN_DIALOG get text_confirm_title, and every other type gets
    // py_text_wellaren.
    private val titleRes: Int = when (authType) {
        AuthenticationType.COLLECT_DATA,
        AuthenticationType.POST_FORM_BY_ACCESS_TOKEN_DIALOG -> R.string.text_confirm_title
        else -> R.string.py_text_wellaren
    }

    override fun getTitleResId(): Int = titleRes

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }
}
