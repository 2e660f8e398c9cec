// Stand-in for the view accessors that Kotlin Android Extensions generated for layout fragment_payment_installment
// (the plugin is gone from Kotlin 2): each one looks the view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_payment_installment

import android.widget.*
import android.webkit.WebView
import androidx.fragment.app.Fragment
import vn.wellaren.paymentsdk.R

/**
 * Each accessor calls requireView, which throws IllegalStateException while the fragment has no
 * view, where the plugin's fragment accessors returned null; the plugin also cached found views,
 * but these search the hierarchy on every access.
 */
val Fragment.btn_next: vn.wellaren.core.widget.WellarenButton get() = requireView().findViewById(R.id.btn_next)
val Fragment.et_card_cvv: vn.wellaren.core.widget.ClearableEditText get() = requireView().findViewById(R.id.et_card_cvv)
val Fragment.et_card_holder_name: vn.wellaren.core.widget.ClearableEditText get() = requireView().findViewById(R.id.et_card_holder_name)
val Fragment.et_card_number: vn.wellaren.core.widget.ClearableEditText get() = requireView().findViewById(R.id.et_card_number)
val Fragment.et_customer_email: vn.wellaren.core.widget.ClearableEditText get() = requireView().findViewById(R.id.et_customer_email)
val Fragment.et_customer_phone: vn.wellaren.core.widget.ClearableEditText get() = requireView().findViewById(R.id.et_customer_phone)
val Fragment.et_expiration_date: vn.wellaren.core.widget.ClearableEditText get() = requireView().findViewById(R.id.et_expiration_date)
val Fragment.et_issue_date: vn.wellaren.core.widget.ClearableEditText get() = requireView().findViewById(R.id.et_issue_date)
val Fragment.iv_bank_logo: vn.wellaren.core.widget.WellarenImageView get() = requireView().findViewById(R.id.iv_bank_logo)
val Fragment.layout_card_holder_name: LinearLayout get() = requireView().findViewById(R.id.layout_card_holder_name)
val Fragment.layout_contact_info: LinearLayout get() = requireView().findViewById(R.id.layout_contact_info)
val Fragment.layout_cvv: LinearLayout get() = requireView().findViewById(R.id.layout_cvv)
val Fragment.layout_email: LinearLayout get() = requireView().findViewById(R.id.layout_email)
val Fragment.layout_expiration_date: LinearLayout get() = requireView().findViewById(R.id.layout_expiration_date)
val Fragment.layout_issue_date: LinearLayout get() = requireView().findViewById(R.id.layout_issue_date)
val Fragment.layout_periods: LinearLayout get() = requireView().findViewById(R.id.layout_periods)
val Fragment.layout_phone_number: LinearLayout get() = requireView().findViewById(R.id.layout_phone_number)
val Fragment.layout_supported_bank_list: LinearLayout get() = requireView().findViewById(R.id.layout_supported_bank_list)
val Fragment.root_view: LinearLayout get() = requireView().findViewById(R.id.root_view)
val Fragment.rv_banks: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rv_banks)
val Fragment.textView_period: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.textView_period)
val Fragment.til_card_holder_name: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.til_card_holder_name)
val Fragment.til_card_number: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.til_card_number)
val Fragment.til_customer_email: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.til_customer_email)
val Fragment.til_customer_phone: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.til_customer_phone)
val Fragment.til_installment_cvv: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.til_installment_cvv)
val Fragment.til_installment_expiry_date: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.til_installment_expiry_date)
val Fragment.til_installment_issue_date: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.til_installment_issue_date)
val Fragment.tv_customer_email: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.tv_customer_email)
val Fragment.tv_customer_phone: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.tv_customer_phone)
val Fragment.tv_estimated_amount: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.tv_estimated_amount)
