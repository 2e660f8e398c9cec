// Stand-in for the view accessors that Kotlin Android Extensions generated for layout dialog_payment_otp
// (the plugin is gone from Kotlin 2): each one looks the view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.dialog_payment_otp

import android.app.Dialog
import android.widget.*
import android.webkit.WebView
import vn.wellaren.paymentsdk.R

val Dialog.btn_close: vn.wellaren.core.widget.WellarenButton get() = findViewById(R.id.btn_close)
val Dialog.btn_submit: vn.wellaren.core.widget.WellarenButton get() = findViewById(R.id.btn_submit)
val Dialog.et_otp: vn.wellaren.core.widget.ClearableEditText get() = findViewById(R.id.et_otp)
val Dialog.tv_otp_title: vn.wellaren.core.widget.WellarenTextView get() = findViewById(R.id.tv_otp_title)
val Dialog.tv_title: vn.wellaren.core.widget.WellarenTextView get() = findViewById(R.id.tv_title)
