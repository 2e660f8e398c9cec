// Stand-in for the view accessors that Kotlin Android Extensions generated for layout fragment_payment_qr_code
// (the plugin is gone from Kotlin 2): each one looks the view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_payment_qr_code

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.*
import android.webkit.WebView
import androidx.fragment.app.Fragment
import vn.wellaren.paymentsdk.R

val Activity.group_qr_frame: LinearLayout get() = findViewById(R.id.group_qr_frame)
val Fragment.group_qr_frame: LinearLayout get() = requireView().findViewById(R.id.group_qr_frame)
val Dialog.group_qr_frame: LinearLayout get() = findViewById(R.id.group_qr_frame)
val View.group_qr_frame: LinearLayout get() = findViewById(R.id.group_qr_frame)
val Activity.layout_list_directly_apps: LinearLayout get() = findViewById(R.id.layout_list_directly_apps)
val Fragment.layout_list_directly_apps: LinearLayout get() = requireView().findViewById(R.id.layout_list_directly_apps)
val Dialog.layout_list_directly_apps: LinearLayout get() = findViewById(R.id.layout_list_directly_apps)
val View.layout_list_directly_apps: LinearLayout get() = findViewById(R.id.layout_list_directly_apps)
val Activity.layout_list_scan_apps: LinearLayout get() = findViewById(R.id.layout_list_scan_apps)
val Fragment.layout_list_scan_apps: LinearLayout get() = requireView().findViewById(R.id.layout_list_scan_apps)
val Dialog.layout_list_scan_apps: LinearLayout get() = findViewById(R.id.layout_list_scan_apps)
val View.layout_list_scan_apps: LinearLayout get() = findViewById(R.id.layout_list_scan_apps)
val Activity.layout_multi_function: LinearLayout get() = findViewById(R.id.layout_multi_function)
val Fragment.layout_multi_function: LinearLayout get() = requireView().findViewById(R.id.layout_multi_function)
val Dialog.layout_multi_function: LinearLayout get() = findViewById(R.id.layout_multi_function)
val View.layout_multi_function: LinearLayout get() = findViewById(R.id.layout_multi_function)
val Activity.layout_qr_frame: LinearLayout get() = findViewById(R.id.layout_qr_frame)
val Fragment.layout_qr_frame: LinearLayout get() = requireView().findViewById(R.id.layout_qr_frame)
val Dialog.layout_qr_frame: LinearLayout get() = findViewById(R.id.layout_qr_frame)
val View.layout_qr_frame: LinearLayout get() = findViewById(R.id.layout_qr_frame)
val Activity.layout_share_download: LinearLayout get() = findViewById(R.id.layout_share_download)
val Fragment.layout_share_download: LinearLayout get() = requireView().findViewById(R.id.layout_share_download)
val Dialog.layout_share_download: LinearLayout get() = findViewById(R.id.layout_share_download)
val View.layout_share_download: LinearLayout get() = findViewById(R.id.layout_share_download)
val Activity.rcv_directly_apps: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rcv_directly_apps)
val Fragment.rcv_directly_apps: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rcv_directly_apps)
val Dialog.rcv_directly_apps: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rcv_directly_apps)
val View.rcv_directly_apps: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rcv_directly_apps)
val Activity.rcv_scan_qr_apps: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rcv_scan_qr_apps)
val Fragment.rcv_scan_qr_apps: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rcv_scan_qr_apps)
val Dialog.rcv_scan_qr_apps: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rcv_scan_qr_apps)
val View.rcv_scan_qr_apps: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rcv_scan_qr_apps)
val Activity.tab_qr_supplier: vn.wellaren.paymentsdk.widget.PYTabs get() = findViewById(R.id.tab_qr_supplier)
val Fragment.tab_qr_supplier: vn.wellaren.paymentsdk.widget.PYTabs get() = requireView().findViewById(R.id.tab_qr_supplier)
val Dialog.tab_qr_supplier: vn.wellaren.paymentsdk.widget.PYTabs get() = findViewById(R.id.tab_qr_supplier)
val View.tab_qr_supplier: vn.wellaren.paymentsdk.widget.PYTabs get() = findViewById(R.id.tab_qr_supplier)
