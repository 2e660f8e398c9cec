// Stand-in for the view accessors that Kotlin Android Extensions generated for layout activity_pay_transfer
// (the plugin is gone from Kotlin 2): each one looks the view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_pay_transfer

import android.app.Activity
import android.widget.*
import android.webkit.WebView
import vn.wellaren.paymentsdk.R

/**
 * Looked up on every access; the plugin cached found views.
 */
val Activity.imageView_navigation: vn.wellaren.core.widget.WellarenImageView get() = findViewById(R.id.imageView_navigation)
