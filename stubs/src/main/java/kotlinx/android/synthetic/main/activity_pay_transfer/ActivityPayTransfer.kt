// Stand-in for the view accessors that Kotlin Android Extensions generated for layout activity_pay_transfer
// (the plugin is gone from Kotlin 2): each one looks the view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_pay_transfer

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.*
import android.webkit.WebView
import androidx.fragment.app.Fragment
import vn.wellaren.paymentsdk.R

val Activity.imageView_navigation: vn.wellaren.core.widget.WellarenImageView get() = findViewById(R.id.imageView_navigation)
val Fragment.imageView_navigation: vn.wellaren.core.widget.WellarenImageView get() = requireView().findViewById(R.id.imageView_navigation)
val Dialog.imageView_navigation: vn.wellaren.core.widget.WellarenImageView get() = findViewById(R.id.imageView_navigation)
val View.imageView_navigation: vn.wellaren.core.widget.WellarenImageView get() = findViewById(R.id.imageView_navigation)
