package app.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.visible
import vn.wellaren.paymentsdk.R

class FooterVisibilityCallbacks(private val owner: PaymentBaseActivity) :
    FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewCreated(
        fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?
    ) {
        // Reading serviceLocator.value creates the core component on first use, and views that
        // lack one of these ids are skipped by the safe calls.
        if (owner.serviceLocator.value.appSettings.disabledCopyright) {
            v.findViewById<View>(R.id.layout_copyright)?.gone()
            v.findViewById<View>(R.id.layout_associate)?.gone()
            v.findViewById<View>(R.id.layout_customer_support)?.gone()
        } else {
            v.findViewById<View>(R.id.layout_copyright)?.visible()
            v.findViewById<View>(R.id.layout_associate)?.visible()
            v.findViewById<View>(R.id.layout_customer_support)?.visible()
        }
    }
}
