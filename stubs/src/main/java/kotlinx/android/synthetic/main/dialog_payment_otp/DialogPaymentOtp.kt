// Stand-in for the view accessors that Kotlin Android Extensions generated for layout dialog_payment_otp
// (the plugin is gone from Kotlin 2): each one looks the view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.dialog_payment_otp

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.*
import android.webkit.WebView
import androidx.fragment.app.Fragment
import vn.wellaren.paymentsdk.R

val Activity.btn_close: vn.wellaren.core.widget.WellarenButton get() = findViewById(R.id.btn_close)
val Fragment.btn_close: vn.wellaren.core.widget.WellarenButton get() = requireView().findViewById(R.id.btn_close)
val Dialog.btn_close: vn.wellaren.core.widget.WellarenButton get() = findViewById(R.id.btn_close)
val View.btn_close: vn.wellaren.core.widget.WellarenButton get() = findViewById(R.id.btn_close)
val Activity.btn_submit: vn.wellaren.core.widget.WellarenButton get() = findViewById(R.id.btn_submit)
val Fragment.btn_submit: vn.wellaren.core.widget.WellarenButton get() = requireView().findViewById(R.id.btn_submit)
val Dialog.btn_submit: vn.wellaren.core.widget.WellarenButton get() = findViewById(R.id.btn_submit)
val View.btn_submit: vn.wellaren.core.widget.WellarenButton get() = findViewById(R.id.btn_submit)
val Activity.et_otp: vn.wellaren.core.widget.ClearableEditText get() = findViewById(R.id.et_otp)
val Fragment.et_otp: vn.wellaren.core.widget.ClearableEditText get() = requireView().findViewById(R.id.et_otp)
val Dialog.et_otp: vn.wellaren.core.widget.ClearableEditText get() = findViewById(R.id.et_otp)
val View.et_otp: vn.wellaren.core.widget.ClearableEditText get() = findViewById(R.id.et_otp)
val Activity.tv_otp_title: vn.wellaren.core.widget.WellarenTextView get() = findViewById(R.id.tv_otp_title)
val Fragment.tv_otp_title: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.tv_otp_title)
val Dialog.tv_otp_title: vn.wellaren.core.widget.WellarenTextView get() = findViewById(R.id.tv_otp_title)
val View.tv_otp_title: vn.wellaren.core.widget.WellarenTextView get() = findViewById(R.id.tv_otp_title)
val Activity.tv_title: vn.wellaren.core.widget.WellarenTextView get() = findViewById(R.id.tv_title)
val Fragment.tv_title: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.tv_title)
val Dialog.tv_title: vn.wellaren.core.widget.WellarenTextView get() = findViewById(R.id.tv_title)
val View.tv_title: vn.wellaren.core.widget.WellarenTextView get() = findViewById(R.id.tv_title)
