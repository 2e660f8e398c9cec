// Stand-in for the view accessors that Kotlin Android Extensions generated for layout fragment_payment_at_store
// (the plugin is gone from Kotlin 2): each one looks the view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_payment_at_store

import android.widget.*
import android.webkit.WebView
import androidx.fragment.app.Fragment
import vn.wellaren.paymentsdk.R

/**
 * requireView throws while there is no view, where the plugin gave null; nothing is cached.
 */
val Fragment.btn_close: vn.wellaren.core.widget.WellarenButton get() = requireView().findViewById(R.id.btn_close)
val Fragment.btn_find_store: vn.wellaren.core.widget.WellarenButton get() = requireView().findViewById(R.id.btn_find_store)
val Fragment.prg_store: ProgressBar get() = requireView().findViewById(R.id.prg_store)
val Fragment.tv_amount_desc: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.tv_amount_desc)
val Fragment.tv_order_no_desc: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.tv_order_no_desc)
val Fragment.tv_paid_by_desc: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.tv_paid_by_desc)
val Fragment.tv_payment_code: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.tv_payment_code)
val Fragment.wv_store: WebView get() = requireView().findViewById(R.id.wv_store)
