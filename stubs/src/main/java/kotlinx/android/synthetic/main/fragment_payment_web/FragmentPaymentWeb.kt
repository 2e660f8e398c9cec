// Stand-in for the view accessors that Kotlin Android Extensions generated for layout fragment_payment_web
// (the plugin is gone from Kotlin 2): each one looks the view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_payment_web

import android.widget.*
import android.webkit.WebView
import androidx.fragment.app.Fragment
import vn.wellaren.paymentsdk.R

/**
 * Uncached; throws instead of giving null when there's no view.
 */
val Fragment.web_view: android.webkit.WebView get() = requireView().findViewById(R.id.web_view)
val Fragment.progress: ProgressBar get() = requireView().findViewById(R.id.progress)
