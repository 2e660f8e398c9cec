// Stand-in for the view accessors that Kotlin Android Extensions generated for layout dialog_select_promotion_vouchers
// (the plugin is gone from Kotlin 2): each one looks the view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.dialog_select_promotion_vouchers

import android.widget.*
import android.webkit.WebView
import androidx.fragment.app.Fragment
import vn.wellaren.paymentsdk.R

/**
 * requireView throws IllegalStateException before the view exists or after it is destroyed, where
 * the plugin's fragment accessors gave null; and these look the view up on every access instead of
 * caching it as the plugin did.
 */
val Fragment.btn_apply_voucher: vn.wellaren.core.widget.WellarenButton get() = requireView().findViewById(R.id.btn_apply_voucher)
val Fragment.btn_voucher_detail_apply: vn.wellaren.core.widget.WellarenButton get() = requireView().findViewById(R.id.btn_voucher_detail_apply)
val Fragment.cl_container: androidx.constraintlayout.widget.ConstraintLayout get() = requireView().findViewById(R.id.cl_container)
val Fragment.et_add_voucher: vn.wellaren.core.widget.ClearableEditText get() = requireView().findViewById(R.id.et_add_voucher)
val Fragment.iv_promotion_dialog_back: vn.wellaren.core.widget.WellarenImageView get() = requireView().findViewById(R.id.iv_promotion_dialog_back)
val Fragment.iv_promotion_dialog_close: androidx.appcompat.widget.AppCompatImageView get() = requireView().findViewById(R.id.iv_promotion_dialog_close)
val Fragment.iv_voucher_banner: vn.wellaren.core.widget.WellarenImageView get() = requireView().findViewById(R.id.iv_voucher_banner)
val Fragment.layout_promotion_detail_voucher: LinearLayout get() = requireView().findViewById(R.id.layout_promotion_detail_voucher)
val Fragment.layout_promotion_empty: LinearLayout get() = requireView().findViewById(R.id.layout_promotion_empty)
val Fragment.layout_promotion_list_voucher: LinearLayout get() = requireView().findViewById(R.id.layout_promotion_list_voucher)
val Fragment.rv_vouchers: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rv_vouchers)
val Fragment.textView_promotion_title: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.textView_promotion_title)
val Fragment.tv_voucher_detail_content: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.tv_voucher_detail_content)
val Fragment.tv_voucher_detail_description: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.tv_voucher_detail_description)
val Fragment.tv_voucher_detail_title: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.tv_voucher_detail_title)
