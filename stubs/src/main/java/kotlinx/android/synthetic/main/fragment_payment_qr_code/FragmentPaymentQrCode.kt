// Stand-in for the view accessors that Kotlin Android Extensions generated for layout fragment_payment_qr_code
// (the plugin is gone from Kotlin 2): each one looks the view up by id.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_payment_qr_code

import android.widget.*
import android.webkit.WebView
import androidx.fragment.app.Fragment
import vn.wellaren.paymentsdk.R

/**
 * Each access looks the view up again through requireView(), which throws IllegalStateException
 * when the fragment has no view; the plugin's accessors cached views and gave null then.
 */
val Fragment.group_qr_frame: LinearLayout get() = requireView().findViewById(R.id.group_qr_frame)
val Fragment.layout_list_directly_apps: LinearLayout get() = requireView().findViewById(R.id.layout_list_directly_apps)
val Fragment.layout_list_scan_apps: LinearLayout get() = requireView().findViewById(R.id.layout_list_scan_apps)
val Fragment.layout_multi_function: LinearLayout get() = requireView().findViewById(R.id.layout_multi_function)
val Fragment.layout_qr_frame: LinearLayout get() = requireView().findViewById(R.id.layout_qr_frame)
val Fragment.layout_share_download: LinearLayout get() = requireView().findViewById(R.id.layout_share_download)
val Fragment.rcv_directly_apps: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rcv_directly_apps)
val Fragment.rcv_scan_qr_apps: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rcv_scan_qr_apps)
val Fragment.tab_qr_supplier: vn.wellaren.paymentsdk.widget.PYTabs get() = requireView().findViewById(R.id.tab_qr_supplier)
val Fragment.layoutShareQr: LinearLayout get() = requireView().findViewById(R.id.layoutShareQr)
val Fragment.layoutSaveQr: LinearLayout get() = requireView().findViewById(R.id.layoutSaveQr)
val Fragment.ivQrCode: ImageView get() = requireView().findViewById(R.id.ivQrCode)
val Fragment.tvOrderNo: TextView get() = requireView().findViewById(R.id.tvOrderNo)
