// Stand-in for the view accessors that Kotlin Android Extensions generated for layout dialog_select_payment_method_2
// (the plugin is gone from Kotlin 2): each one looks the view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.dialog_select_payment_method_2

import android.widget.*
import android.webkit.WebView
import androidx.fragment.app.Fragment
import vn.wellaren.paymentsdk.R

/**
 * These go through requireView, which throws IllegalStateException while the fragment has no view;
 * the plugin's fragment accessors gave null then, and they cached each view they found, where
 * these search on every access.
 */
val Fragment.bottom_bar: LinearLayout get() = requireView().findViewById(R.id.bottom_bar)
val Fragment.bottomsheet_behavior: androidx.core.widget.NestedScrollView get() = requireView().findViewById(R.id.bottomsheet_behavior)
val Fragment.btn_next: vn.wellaren.core.widget.WellarenButton get() = requireView().findViewById(R.id.btn_next)
val Fragment.cl_container: androidx.coordinatorlayout.widget.CoordinatorLayout get() = requireView().findViewById(R.id.cl_container)
val Fragment.imageView_select_method_logo: vn.wellaren.core.widget.WellarenImageView get() = requireView().findViewById(R.id.imageView_select_method_logo)
val Fragment.layout_selected: LinearLayout get() = requireView().findViewById(R.id.layout_selected)
val Fragment.py_layout_copyright_footer: LinearLayout get() = requireView().findViewById(R.id.py_layout_copyright_footer)
val Fragment.rv_payment_methods: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rv_payment_methods)
val Fragment.textView_change: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.textView_change)
val Fragment.textView_done: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.textView_done)
val Fragment.textView_payment_method: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.textView_payment_method)
val Fragment.textView_pci_dss: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.textView_pci_dss)
val Fragment.textView_select_description: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.textView_select_description)
val Fragment.textView_select_title: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.textView_select_title)
val Fragment.tv_estimated_amount: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.tv_estimated_amount)
val Fragment.tv_estimated_title: vn.wellaren.core.widget.WellarenTextView get() = requireView().findViewById(R.id.tv_estimated_title)
