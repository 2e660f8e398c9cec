/*
 * Shows a progress bar from the moment the client is created until a page finishes loading, and
 * keeps every link inside the WebView.
 */
package app.payment.store

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.visible

class ProgressWebViewClient(private val progressBar: ProgressBar) : WebViewClient() {

    init {
        progressBar.visible()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressBar.gone()
    }

    /**
     * Returning false lets the WebView load the link itself instead of passing it to another app.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean = false
}
