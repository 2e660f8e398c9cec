// Stand-in for the view accessors that Kotlin Android Extensions generated for layout fragment_customer_input
// (the plugin is gone from Kotlin 2): each one looks the view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_customer_input

import android.view.View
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
val Fragment.cb_term: androidx.appcompat.widget.AppCompatCheckBox get() = requireView().findViewById(R.id.cb_term)
val Fragment.et_card_holder_name: vn.wellaren.core.widget.ClearableEditText get() = requireView().findViewById(R.id.et_card_holder_name)
val Fragment.et_card_number: vn.wellaren.core.widget.WellarenCardNumberEditText get() = requireView().findViewById(R.id.et_card_number)
val Fragment.et_credit_cvv: vn.wellaren.core.widget.ClearableEditText get() = requireView().findViewById(R.id.et_credit_cvv)
val Fragment.et_credit_expiry_date: vn.wellaren.core.widget.WellarenCardDateEditText get() = requireView().findViewById(R.id.et_credit_expiry_date)
val Fragment.et_customer_email: vn.wellaren.core.widget.ClearableEditText get() = requireView().findViewById(R.id.et_customer_email)
val Fragment.et_customer_phone: vn.wellaren.core.widget.ClearableEditText get() = requireView().findViewById(R.id.et_customer_phone)
val Fragment.et_expiration_date: vn.wellaren.core.widget.WellarenCardDateEditText get() = requireView().findViewById(R.id.et_expiration_date)
val Fragment.et_issue_date: vn.wellaren.core.widget.WellarenCardDateEditText get() = requireView().findViewById(R.id.et_issue_date)
val Fragment.iv_bank_logo: vn.wellaren.core.widget.WellarenImageView get() = requireView().findViewById(R.id.iv_bank_logo)
val Fragment.layout_card_holder_name: LinearLayout get() = requireView().findViewById(R.id.layout_card_holder_name)
val Fragment.layout_contact_info: LinearLayout get() = requireView().findViewById(R.id.layout_contact_info)
val Fragment.layout_credit_cvv: LinearLayout get() = requireView().findViewById(R.id.layout_credit_cvv)
val Fragment.layout_credit_expiry_date: LinearLayout get() = requireView().findViewById(R.id.layout_credit_expiry_date)
val Fragment.layout_domestic_card: LinearLayout get() = requireView().findViewById(R.id.layout_domestic_card)
val Fragment.layout_email: LinearLayout get() = requireView().findViewById(R.id.layout_email)
val Fragment.layout_expiry_date: LinearLayout get() = requireView().findViewById(R.id.layout_expiry_date)
val Fragment.layout_international_card: LinearLayout get() = requireView().findViewById(R.id.layout_international_card)
val Fragment.layout_issue_date: LinearLayout get() = requireView().findViewById(R.id.layout_issue_date)
val Fragment.layout_phone_number: LinearLayout get() = requireView().findViewById(R.id.layout_phone_number)
val Fragment.layout_save_card: LinearLayout get() = requireView().findViewById(R.id.layout_save_card)
val Fragment.layout_supported_bank_list: LinearLayout get() = requireView().findViewById(R.id.layout_supported_bank_list)
val Fragment.layout_term: LinearLayout get() = requireView().findViewById(R.id.layout_term)
val Fragment.rv_banks: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rv_banks)
val Fragment.sw_save_card: androidx.appcompat.widget.SwitchCompat get() = requireView().findViewById(R.id.sw_save_card)
val Fragment.til_card_holder_name: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.til_card_holder_name)
val Fragment.til_card_number: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.til_card_number)
val Fragment.til_credit_cvv: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.til_credit_cvv)
val Fragment.til_credit_expiry_date: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.til_credit_expiry_date)
val Fragment.til_customer_email: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.til_customer_email)
val Fragment.til_customer_phone: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.til_customer_phone)
val Fragment.til_expiration_date: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.til_expiration_date)
val Fragment.til_issue_date: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.til_issue_date)
val Fragment.tv_customer_email: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.tv_customer_email)
val Fragment.tv_customer_phone: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.tv_customer_phone)
val Fragment.tv_estimated_amount: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.tv_estimated_amount)
val Fragment.tv_expiry_optional: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.tv_expiry_optional)
val Fragment.tv_term_condition: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.tv_term_condition)
val Fragment.root_view: View get() = requireView().findViewById(R.id.root_view)
